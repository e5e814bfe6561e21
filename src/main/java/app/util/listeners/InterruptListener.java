/*
 * Callback that is handed the InterruptedException when an operation is interrupted.
 */
package app.util.listeners;

public interface InterruptListener {

	void onInterrupted(InterruptedException e);
}
