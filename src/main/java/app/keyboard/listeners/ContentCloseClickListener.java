/*
 * Closes the content view by hiding the given list and the content layout and showing the options
 * layout again.
 */
package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ContentCloseClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;
    /**
     * List that is hidden alongside the content layout.
     */
    public final RecyclerView recyclerView;

    public ContentCloseClickListener(SinhalaSimpleIME ime, RecyclerView recyclerView) {
        this.ime = ime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.GONE);
        ime.contentLayout.setVisibility(View.GONE);
        ime.optionsLayout.setVisibility(View.VISIBLE);
    }
}
