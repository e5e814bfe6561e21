/*
 * Forwards a language row tap to the adapter's current listener, passing the position captured
 * when the row was bound.
 */
package app.ui.gallery;

import android.view.View;

public class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLanguageSelected(position);
    }
}
