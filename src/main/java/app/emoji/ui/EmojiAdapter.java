/*
 * Supplies a RecyclerView grid of emoji parts for one sticker category. Each cell's image is
 * looked up by name among drawable resources, built from the category's prefix plus a 1-based
 * index, and loaded with Glide at 140 by 140 pixels. For categories other than the base, the base
 * image currently chosen in EmojiCreationActivity is loaded underneath, so each part is previewed
 * on that base.
 */
package app.emoji.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.sinhala.voice.typing.keyboard.R;

import app.model.StickerCategory;
import com.bumptech.glide.Glide;

public class EmojiAdapter extends RecyclerView.Adapter{

    public StickerCategory emojiType;
    public int count;
    public Context context;

    public EmojiAdapter(Context context, int count, StickerCategory emojiType) {
        this.context = context;
        this.count = count;
        this.emojiType = emojiType;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new EmojiViewHolder(inflater.inflate(R.layout.row_list_emoji, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView never reuses a holder bound at
        // one position for a different position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EmojiViewHolder itemHolder=(EmojiAdapter.EmojiViewHolder) holder;

        // Positions are 0-based but resource names start at 1: position 0 gives the prefix
        // followed by 1, position 4 the prefix followed by 5.
        String name = emojiType.prefix + (position+1);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());

        // Non-base parts are drawn on top of the selected base
        if(emojiType!= StickerCategory.BASE){
            Glide.with(context)
                    .load(EmojiCreationActivity.baseResId)
                    .override(140,140)
                    .into(itemHolder.baseImage);
        }

        Glide.with(context)
                .load(id)
                .override(140,140)
                .into(itemHolder.topImage);
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {

        public ImageView baseImage;
        public ImageView topImage;

        public EmojiViewHolder(View view) {
            super(view);
            baseImage=view.findViewById(R.id.iv_emoji_base);
            topImage=view.findViewById(R.id.iv_emoji_top);
        }
    }
}
