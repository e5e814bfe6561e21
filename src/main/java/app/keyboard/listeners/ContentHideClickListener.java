/*
 * Hides the given list and shows the content layout in place of the options layout, then attaches
 * the service's content adapter to the content list.
 */
package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ContentHideClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;
    public final RecyclerView recyclerView;

    public ContentHideClickListener(SinhalaSimpleIME ime, RecyclerView recyclerView) {
        this.ime = ime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.GONE);
        ime.contentLayout.setVisibility(View.VISIBLE);
        ime.optionsLayout.setVisibility(View.GONE);
        // The adapter is reattached on each click, so the list shows whatever the service's
        // adapter holds at that moment.
        ime.contentRecyclerView.setAdapter(ime.contentAdapter);

    }
}
