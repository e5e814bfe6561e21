/*
 * Shows stickers for one category fixed at construction. "image_sticker" shows drawables named in
 * StickerData.stickerImages, "pattern" shows text from StickerData.patterns, and any other
 * category yields zero items. The context is captured in onCreateViewHolder, which runs before any
 * bind that uses it. Three click listeners all call onStickerClick on the listener field, which
 * they cast to SinhalaSimpleIME.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sinhala.voice.typing.keyboard.R;

import app.keyboard.ui.stickers.StickerData;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Compared with equals, so matching is exact and case-sensitive.
     */
    public final String category;
    /**
     * Must hold a SinhalaSimpleIME before any tap, because the click listeners cast it to that
     * type; the empty interface only types the field.
     */
    public StickerSelectListener listener;
    /**
     * Null until the first onCreateViewHolder; the image branch of onBindViewHolder uses it.
     */
    public Context context;

    public StickerAdapter(String category) {

        this.category = category;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout patternLayout, stickerLayout;

        public ImageView backgroundImage;
        public ImageView imageView;
        public TextView patternText;

        public StickerViewHolder(View view) {

            super(view);
            backgroundImage = view.findViewById(R.id.bg_image);
            imageView = view.findViewById(R.id.iv_image);

            stickerLayout = view.findViewById(R.id.rl_sticker);
            patternLayout = view.findViewById(R.id.rl_pattern);
            patternText = view.findViewById(R.id.txt_pattern);


        }
    }

    @Override
    public int getItemCount() {

        int size = 0;
        // For example, "pattern" with 5 entries in StickerData.patterns gives 5 items.
        if (category.equals("image_sticker")) {
            size= StickerData.stickerImages.length;
        }
        else  if (category.equals("pattern")) {
            size=StickerData.patterns.length;}
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        StickerAdapter.StickerViewHolder viewHolder = (StickerViewHolder) holder;

        if (category.equals("image_sticker")) {

            // Image mode shows only the image view and hides both layouts.
            viewHolder.stickerLayout.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.patternLayout.setVisibility(View.GONE);
            // Looks the drawable up by its name at run time; getIdentifier returns 0 when no
            // drawable has that name.
            int drawableResourceId = context.getResources().getIdentifier(StickerData.stickerImages[
                            position],
                    "drawable", context.getPackageName());

            Glide.with(context).load(drawableResourceId).into(viewHolder.imageView);

        } else if (category.equals("pattern")) {
            // Pattern mode shows only the text layout.
            viewHolder.stickerLayout.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.patternLayout.setVisibility(View.VISIBLE);
            viewHolder.patternText.setText(StickerData.patterns[position]);
        }
        // All three listeners are set in both modes and call the same handler with the position
        // and category, so only the clicked view tells them apart.
        viewHolder.patternLayout.setOnClickListener(new StickerItemClickListener(this, position));
        viewHolder.backgroundImage.setOnClickListener(new StickerBackgroundClickListener(this, position));
        viewHolder.imageView.setOnClickListener(new StickerPreviewClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the binding step, which needs resources and a Glide context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_adapter, null);

        return new StickerAdapter.StickerViewHolder(view);
    }

    public interface StickerSelectListener {
    }
}
