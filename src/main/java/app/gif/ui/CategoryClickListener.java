/*
 * Handles a tap on a category row. It makes that category current on the keyboard, reloads its
 * GIFs from the start, and moves the highlight to the tapped row.
 */
package app.gif.ui;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This fails unless the adapter's callback has been set to the SinhalaSimpleIME instance.
        SinhalaSimpleIME ime = (SinhalaSimpleIME) adapter.callback;

        String category = "" + adapter.items.get(position).cat;
        ime.currentCategory = category;
        // Offset 0 restarts paging for the newly chosen category.
        ime.loadGifs(0, category);
        adapter.selectedPosition  = position ;
        // Rebinding every row clears the colour from the previously highlighted title.
        adapter.notifyDataSetChanged();
    }
}
