/*
 * Opens the item's link in whatever app handles ACTION_VIEW when its background image is tapped.
 */
package app.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class QuoteLinkClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final int position;

    public QuoteLinkClickListener(QuoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the link is empty or the item has linkEnabled off.
        if (adapter.quotes.get(position).link.isEmpty() || !adapter.quotes.get(position).linkEnabled) {
            return;
        }
        // Any failure to start the activity, such as having no app for the URI, is swallowed, so
        // the tap does nothing.
        try {
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(adapter.quotes.get(position).link)));
        } catch (Exception unused) {
        }
    }
}
