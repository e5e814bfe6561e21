/*
 * Shows the emojis of one Unicode block in a full-width popup grid above the keyboard. The
 * constructor builds each emoji string once from its code point and binds the array to the grid
 * through an ArrayAdapter. show() works out the height again on every call from the input view's
 * current height. A tap maps the grid position straight back into the same array and hands an
 * EmojiItem to itemSelectedListener, if one is set.
 */
package app.keyboard.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sinhala.voice.typing.keyboard.R;

import app.keyboard.emoji.adapter.OnItemSelectedListener;
import app.keyboard.emoji.model.EmojiItem;

/**
 * Grid of emojis shown over the keyboard's input view; a tap hands the emoji to the
 * OnItemSelectedListener.
 */
public class EmojiPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    /*** the smileys block, U+1F600 to U+1F64F */
    public static final int FIRST_EMOJI = 0x1F600, LAST_EMOJI = 0x1F64F;

    public final View rootView;
    /**
     * There is one slot per code point, with both ends included: 0x1F64F - 0x1F600 + 1 = 80
     * emojis.
     */
    public final String[] emojis = new String[LAST_EMOJI - FIRST_EMOJI + 1];
    public final GridView grid;
    public PopupCallback callback;
    public PopupListener listener;
    public OnItemSelectedListener itemSelectedListener;

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        for (int i = 0; i < emojis.length; i++) {
            // These code points lie above U+FFFF, so Character.toChars returns a surrogate pair:
            // two chars that form a one-emoji string.
            emojis[i] = new String(Character.toChars(FIRST_EMOJI + i));
        }
        View content = LayoutInflater.from(context).inflate(R.layout.emoji_popup, null);
        grid = content.findViewById(R.id.emoji_grid);
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.emoji_item, emojis));
        grid.setOnItemClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /*** shows the grid over the input view below its top bar, which stays in reach */
    public void show() {
        // For example, a root 800 px tall with a 120 px bar gives a 680 px popup. Before layout
        // the root height is 0, the result is negative, and the popup falls back to WRAP_CONTENT.
        int height = rootView.getHeight() - rootView.getResources().getDimensionPixelSize(R.dimen.kb_bar_height);
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemSelectedListener != null) {
            // position indexes emojis directly because the adapter holds this same array in the
            // same order.
            itemSelectedListener.onItemSelected(new EmojiItem(emojis[position]));
        }
    }

    public interface PopupCallback {
    }

    public interface PopupListener {
    }
}
