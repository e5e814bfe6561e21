/*
 * Sends a tap on a sticker's background to onStickerClick, passing the clicked view, the bound
 * position and the adapter's category. The adapter's listener is cast to SinhalaSimpleIME, so any
 * other listener type fails at the tap.
 */
package app.ui.gallery;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import org.json.JSONException;

public class StickerBackgroundClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerBackgroundClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A JSONException from the handler is printed, and the tap is otherwise dropped.
        try {
            ((SinhalaSimpleIME) adapter.listener).onStickerClick(v, position, adapter.category);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
