/*
 * Shows the given list in place of the content and options layouts and fills it with
 * "image_sticker" items in a four-column grid, sending item selections to the input service. A new
 * layout manager and adapter are built on each click.
 */
package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.StickerAdapter;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ImageStickerClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;
    /**
     * List that is made visible and filled with stickers.
     */
    public final RecyclerView recyclerView;

    public ImageStickerClickListener(SinhalaSimpleIME ime, RecyclerView recyclerView) {
        this.ime = ime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.VISIBLE);
        ime.contentLayout.setVisibility(View.GONE);
        ime.optionsLayout.setVisibility(View.GONE);


        // The column count is fixed at four, regardless of screen width.
        GridLayoutManager manager = new GridLayoutManager(ime.getApplicationContext(), 4);
        recyclerView.setLayoutManager(manager);

        // The listener is set before the adapter is attached, so it is in place from the first
        // bind.
        StickerAdapter itemAdapter = new StickerAdapter("image_sticker");
        itemAdapter.listener = ime;
        recyclerView.setAdapter(itemAdapter);
    }
}
