/*
 * Copies the shown quote to the clipboard as plain text and confirms with a toast. An item with
 * empty text gets a "not found" toast instead.
 */
package app.ui.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class QuoteCopyClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final int position;
    public final QuoteAdapter.QuoteViewHolder holder;

    public QuoteCopyClickListener(QuoteAdapter adapter, int position, QuoteAdapter.QuoteViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The check uses the model text, but the copy below takes the TextView text, which
        // includes the quote marks added at bind time.
        if (adapter.quotes.get(position).text.equalsIgnoreCase("")) {
            Toast.makeText(adapter.activity, "Quote Text not found", Toast.LENGTH_SHORT).show();
        } else {
            String copiedString = holder.quoteText.getText().toString();
            // setPrimaryClip replaces whatever was on the clipboard before.
            ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Quote \uD83D\uDE03 \uD83D\uDE03", copiedString);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.activity, "\u275d Copied Quote \u275e", Toast.LENGTH_SHORT).show();
        }
    }
}
