/*
 * RecyclerView adapter that shows one theme tile for each entry in the colors array. Each bind
 * sets the tile's selection mark from selectedPosition and sets its preview text color. It then
 * gives the tile a plain color background, or, for positions 14 to 16, an image background that
 * stays locked until the matching "lock1" to "lock3" preference is nonzero. Clicks go to a
 * ThemeItemClickListener, which records the selection and passes it on to the host activity.
 * onCreateViewHolder fills the context and prefs fields that binding relies on.
 */
package app.themes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.sinhala.voice.typing.keyboard.R;

public class KeyboardThemeAdapter extends RecyclerView.Adapter {
    /**
     * There is one entry per tile: its length sets the item count, and it gives the background for
     * every tile outside positions 14 to 16.
     */
    public final int[] colors;
    /**
     * ThemeItemClickListener casts this to ThemeskeyboardActivity and calls it on every click, so
     * the host must set it before tiles are tapped.
     */
    public ThemeSelectionListener clickListener;
    public SharedPreferences prefs;
    /**
     * The value -1 means nothing is selected, so no tile shows its selection mark.
     */
    public int selectedPosition = -1;
    public Context context;

    public KeyboardThemeAdapter(int[] colors) {
        this.colors = colors;
    }

    /**
     * It declares no methods and serves only as the type of clickListener.
     */
    public interface ThemeSelectionListener {
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only ThemeViewHolder instances.
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        // Visibility is set on every path because holders are recycled. For example, with
        // selectedPosition 3, only the tile at position 3 shows the mark and every other tile
        // hides it.
        if (selectedPosition == -1) {
            viewHolder.selectedLayout.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            viewHolder.selectedLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedLayout.setVisibility(View.GONE);
        }

        Log.d("sbgsbgsbgs", "position : " + position);
        // Tiles 7, 10 and 11 use a fixed color literal instead of an entry from the textColors
        // table.
        if (position == 7 || position == 10 || position == 11) {
            viewHolder.previewView.setTextColor(Color.parseColor("#FFD5D5D5"));
        } else {
            // SinhalaSimpleIME.textColors needs an entry for every position below getItemCount(), or this
            // lookup throws.
            viewHolder.previewView.setTextColor(context.getResources().getColor(SinhalaSimpleIME.textColors[position]));
        }

        // Tiles 14, 15 and 16 use the keyboard_bg1 to keyboard_bg3 images. Each stays locked, with
        // the lock overlay shown and the preview hidden, while its "lock1", "lock2" or "lock3" int
        // is 0, which getInt also returns when the key is absent.
        if (position == 14) {
            if (prefs.getInt("lock1", 0) == 0) {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg1);
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
                viewHolder.previewView.setVisibility(View.GONE);
            } else {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg1);
                viewHolder.lockLayout.setVisibility(View.GONE);
                viewHolder.previewView.setVisibility(View.VISIBLE);
            }
        } else if (position == 15) {
            if (prefs.getInt("lock2", 0) == 0) {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg2);
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
                viewHolder.previewView.setVisibility(View.GONE);
            } else {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg2);
                viewHolder.lockLayout.setVisibility(View.GONE);
                viewHolder.previewView.setVisibility(View.VISIBLE);
            }
        } else if (position == 16) {
            if (prefs.getInt("lock3", 0) == 0) {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg3);
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
                viewHolder.previewView.setVisibility(View.GONE);
            } else {
                viewHolder.iconLayout.setBackgroundResource(R.drawable.keyboard_bg3);
                viewHolder.lockLayout.setVisibility(View.GONE);
                viewHolder.previewView.setVisibility(View.VISIBLE);
            }
        } else {
            // Recycled holders may still show a lock overlay from tiles 14 to 16, so every other
            // tile clears it here and uses its colors entry as a flat background.
            viewHolder.lockLayout.setVisibility(View.GONE);
            viewHolder.previewView.setVisibility(View.VISIBLE);
            viewHolder.iconLayout.setBackgroundColor(colors[position]);
        }

        // A new listener on each bind captures the current position and holder, so a recycled
        // holder reports the tile it now shows.
        ThemeItemClickListener listener = new ThemeItemClickListener(this, position, viewHolder);

        viewHolder.iconLayout.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context and prefs are filled in whenever a holder is created, which always happens
        // before the first bind that reads them.
        context = parent.getContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Inflating with a null parent means the layout params on the item's root in the XML are
        // not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_listview, null);
        return new ThemeViewHolder(itemView);
    }

    /**
     * Holds the four views each tile needs, so binding does not look them up again.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView previewView;
        public RelativeLayout iconLayout, selectedLayout, lockLayout;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            previewView = itemView.findViewById(R.id.previewText);
            iconLayout = itemView.findViewById(R.id.iconss);
            selectedLayout = itemView.findViewById(R.id.selectedImg);
            lockLayout = itemView.findViewById(R.id.rl_lock);
        }
    }
}
