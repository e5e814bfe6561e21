/*
 * Saves the quote card as an image. It captures the holder's saveView to a bitmap through
 * ImageUtils, hands that to ImageUtils.saveBitmap, and uses the boolean result to choose between
 * the success message and a generic failure toast. This path runs no permission check of its own,
 * unlike sharing.
 */
package app.ui.gallery;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.core.util.image.ImageUtils;
import app.keyboard.common.config.Messages;

public class QuoteSaveClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final QuoteAdapter.QuoteViewHolder holder;

    public QuoteSaveClickListener(QuoteAdapter adapter, QuoteAdapter.QuoteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bitmap saveImage = ImageUtils.captureView(holder.saveView);
        if (ImageUtils.saveBitmap(saveImage, adapter.activity)) {
            Toast.makeText(adapter.activity,
                    Messages.saveSuccessMessage + " \ud83d\ude03 \ud83d\ude03",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.activity, "Some issue",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
