/*
 * Shows the given list in place of the content and options layouts and fills it with "pattern"
 * items in a two-column staggered grid, sending item selections to the input service. A new layout
 * manager and adapter are built on each click.
 */
package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.gallery.StickerAdapter;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class PatternListClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;
    public final RecyclerView recyclerView;

    public PatternListClickListener(SinhalaSimpleIME ime, RecyclerView recyclerView) {
        this.ime = ime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.VISIBLE);
        ime.contentLayout.setVisibility(View.GONE);
        ime.optionsLayout.setVisibility(View.GONE);


        // Two vertical columns; a staggered grid lets items of unequal height pack without forcing
        // aligned rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The listener is set to the service before the adapter is attached, so it is in place
        // from the first bind.
        StickerAdapter itemAdapter = new StickerAdapter("pattern");
        itemAdapter.listener = ime;
        recyclerView.setAdapter(itemAdapter);


    }
}
