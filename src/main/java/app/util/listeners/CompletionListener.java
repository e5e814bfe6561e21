/*
 * Callback pair for an operation that either finishes or is cancelled.
 */
package app.util.listeners;

public interface CompletionListener {

	void onComplete();
	
	void onCancel();
}
