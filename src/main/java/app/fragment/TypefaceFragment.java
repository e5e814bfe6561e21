/*
 * Shows a grid of 21 font choices and applies the picked one to the host TextActivity's textView.
 * The fragment itself is the click listener handed to TypefaceAdapter. Position 0 selects the
 * platform default typeface; any other position n loads the asset font/fontn.ttf and falls back to
 * font/fontn.otf when that load throws.
 */
package app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.Utils;
import app.core.ui.util.ViewUtils;
import app.emoji.ui.TypefaceAdapter;
import app.emoji.maker.widget.GridSpacingDecoration;
import app.emoji.maker.widget.ItemClickSupport;

import com.zendavik.ini_sinhala_emoji_maker.activity.TextActivity;
import com.sinhala.voice.typing.keyboard.R;

public class TypefaceFragment extends Fragment implements ItemClickSupport.OnItemClickListener {

    public RecyclerView recyclerView;

    public TypefaceFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        // The column count comes from ViewUtils.calculateColumnCount with 96, a larger value than
        // the emoji grid's 56.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), ViewUtils.calculateColumnCount(getContext(), 96)));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.grid_spacing));
        // 21 items give positions 0 to 20, so the asset files used run from font1 to font20.
        this.recyclerView.setAdapter(new TypefaceAdapter(getContext(), 21, this));
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, Object data) {
        Utils.animateClick(view, 200, 0.85f, 0.85f);
        // The host must be a TextActivity, or the cast throws ClassCastException.
        TextActivity editor = ((TextActivity) getActivity());
        if (position == 0) {
            editor.textView.setTypeface(Typeface.DEFAULT);
        } else {
            try {
                // For example, position 7 first tries font/font7.ttf.
                editor.textView.setTypeface(Typeface.createFromAsset(editor.getAssets(), "font/font" + position + ".ttf"));
            } catch (Exception e) {
                // No TrueType file for this font, fall back to OpenType
                editor.textView.setTypeface(Typeface.createFromAsset(editor.getAssets(), "font/font" + position + ".otf"));
            }
        }
    }
}
