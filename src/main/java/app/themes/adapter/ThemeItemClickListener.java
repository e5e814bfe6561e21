/*
 * Click handler for a theme tile. It marks the tile's position as selected in the adapter, reports
 * the click with the tile's lock and preview views to the ThemeskeyboardActivity held as the
 * adapter's clickListener, and then redraws the list.
 */
package app.themes.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ThemeskeyboardActivity;

import org.json.JSONException;

public class ThemeItemClickListener implements View.OnClickListener {
    public final KeyboardThemeAdapter adapter;
    public final int position;
    public final KeyboardThemeAdapter.ThemeViewHolder holder;

    public ThemeItemClickListener(KeyboardThemeAdapter adapter, int position, KeyboardThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The selection is recorded before the host callback runs.
        adapter.selectedPosition = position;

        try {
            ((ThemeskeyboardActivity) adapter.clickListener).onThemeSelected(v, position, holder.lockLayout, holder.previewView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException from the host is only printed, and this full refresh still runs, which
        // moves the selection mark to this tile.
        adapter.notifyDataSetChanged();
    }
}
