/*
 * Sends a tap on a pattern layout to onStickerClick with the view, the bound position and the
 * category. The listener must be a SinhalaSimpleIME for the cast to succeed.
 */
package app.ui.gallery;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import org.json.JSONException;

public class StickerItemClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A JSONException from the handler is printed, and the tap has no further effect.
        try {
            ((SinhalaSimpleIME) adapter.listener).onStickerClick(v, position, adapter.category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
