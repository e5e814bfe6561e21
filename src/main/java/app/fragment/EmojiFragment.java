/*
 * Shows a grid of drawable thumbnails for one StickerCategory. A tap makes the chosen drawable the
 * only sticker in that category's StickerView, which EmojiCreationActivity holds in a static
 * field. newInstance puts the category and item count into the arguments. onAttach requires the
 * host to be both a HomeActivity and an EmojiCreationActivity, and prepares the animation, click
 * sound and preferences that the click handler uses. Picking a BASE item also records its resource
 * id and asks the activity to refresh its pages.
 */
package app.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.Utils;
import app.core.ui.util.ViewUtils;
import app.home.HomeActivity;
import app.emoji.ui.EmojiAdapter;
import app.animation.SpringInterpolator;
import app.model.StickerCategory;
import app.emoji.maker.sticker.core.item.StickerItem;
import app.emoji.maker.widget.ItemClickSupport;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_emoji_maker.xiaopo.flying.sticker.StickerView;
import com.sinhala.voice.typing.keyboard.R;

public class EmojiFragment extends Fragment {

    public RecyclerView recyclerView;
    public HomeActivity callback;
    public StickerCategory emojiType;
    public EmojiCreationActivity activity;
    public Animation animation;
    public SharedPreferences preferences;
    public MediaPlayer clickSound;

    public EmojiFragment() {

    }

    /**
     * count becomes the number of grid items given to EmojiAdapter; the category is stored as
     * Serializable so onCreate can read it back from the arguments.
     */
    public static EmojiFragment newInstance(StickerCategory emojiType, int count) {
        Bundle args = new Bundle();
        args.putSerializable("EmojiType", emojiType);
        args.putInt("COUNT", count);
        EmojiFragment fragment = new EmojiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts apply to the same host, so a host that is not both types makes onAttach throw
        // ClassCastException.
        this.callback = (HomeActivity) activity;
        this.activity = (EmojiCreationActivity) activity;
        // Damping 0.2 and frequency 10 make the curve overshoot: at x = 0.3, -e^-1.5 × cos 3 + 1 ≈
        // -0.223 × -0.990 + 1 ≈ 1.22, which is past the end value 1 before the curve settles.
        SpringInterpolator interpolator = new SpringInterpolator(0.2, 10);
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        this.animation.setInterpolator(interpolator);
        this.clickSound = MediaPlayer.create(getContext(), R.raw.select);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onDetach() {
        // Each attach creates its own click sound (null where it can't be made); it goes with
        // the detach.
        if (clickSound != null) clickSound.release();
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emojiType = (StickerCategory) getArguments().getSerializable("EmojiType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The column count comes from ViewUtils.calculateColumnCount with 56.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), ViewUtils.calculateColumnCount(getContext(), 56)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new EmojiAdapter(getContext(), getArguments().getInt("COUNT"), emojiType));
        // Reuse the click support already attached to the list, if any
        ItemClickSupport itemClickSupport = (ItemClickSupport) this.recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(this.recyclerView);
        }
        // The listener is set again on every view creation, so it uses this fragment's current
        // fields.
        itemClickSupport.onItemClickListener = new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, int position, View view, Object data) {
                Utils.animateClick(view, 200, 0.85f, 0.85f);

                // Sound plays unless the "prefSound" preference is false; a missing preference
                // counts as on.
                if (preferences.getBoolean("prefSound", true))
                    clickSound.start();
                // The resource name is the category prefix plus the 1-based position; for example,
                // position 2 in EYES looks up eye_3.
                final int drawableId = callback.getDrawableId(emojiType.prefix + (position + 1));
                // The static baseResId is set before notifyPagesChanged, so the refreshed pages
                // see the new base.
                if (emojiType == StickerCategory.BASE) {
                    EmojiCreationActivity.baseResId = drawableId;
                    activity.notifyPagesChanged();
                }
                activity.isEditing = true;
                StickerView stickerView = null;
                // Each enum constant has a case, so stickerView stays null only when the
                // activity's static field for that category is null.
                switch (emojiType) {
                    case BASE:
                        stickerView = EmojiCreationActivity.baseSticker;
                        break;
                    case EYES:
                        stickerView = EmojiCreationActivity.eyesSticker;
                        break;
                    case MOUTH:
                        stickerView = EmojiCreationActivity.mouthSticker;
                        break;
                    case EYE_BROWS:
                        stickerView = EmojiCreationActivity.eyeBrowsSticker;
                        break;
                    case HAND:
                        stickerView = EmojiCreationActivity.handSticker;
                        break;
                    case HAT:
                        stickerView = EmojiCreationActivity.hatSticker;
                        break;
                    case WEARD:
                        stickerView = EmojiCreationActivity.wearSticker;
                        break;
                    case GOGGLE:
                        stickerView = EmojiCreationActivity.goggleSticker;
                        break;
                    case HAIR:
                        stickerView = EmojiCreationActivity.hairSticker;
                        break;
                }
                if (stickerView != null) {
                    // Clearing first keeps exactly one sticker per category, which is the one
                    // StickerSaver reads at index 0.
                    stickerView.removeAllStickers();
                    stickerView.addSticker(new StickerItem(getContext(), drawableId));
                    stickerView.clearSelection();
                    // The same Animation instance from onAttach is replayed on every tap.
                    stickerView.startAnimation(animation);
                }
            }
        };
    }
}
