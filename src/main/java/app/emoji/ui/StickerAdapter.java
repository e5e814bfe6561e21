/*
 * Lists saved sticker image files in a RecyclerView, followed by one trailing cell that shows an
 * add icon. Binding shows only the sticker layout and loads either the add icon or the file into
 * the background image with Glide, then attaches a StickerClickListener carrying the bound
 * position. The context is captured when a holder is created, so binding depends on
 * onCreateViewHolder having run first; the itemListener field is read by StickerClickListener when
 * a file cell is clicked.
 */
package app.emoji.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference and read directly by StickerClickListener; its size fixes the
     * index of the trailing add cell.
     */
    public final List<File> files;
    public Context context;
    public StickerItemListener itemListener;

    public StickerAdapter(List<File> files) {
        this.files = files;

    }

    // One extra item at the end for creating a new sticker
    @Override
    public int getItemCount() {
        return (files.size() + 1);
    }

    public interface StickerItemListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_adapter, null);
        return new StickerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StickerViewHolder itemHolder = (StickerViewHolder) holder;

        // Position equal to files.size() is the trailing add cell: with 3 files, positions 0 to 2
        // show files and position 3 shows the add icon.
        if( position == files.size() ){
            itemHolder.image.setVisibility(View.GONE);
            itemHolder.patternLayout.setVisibility(View.GONE);
            itemHolder.stickerLayout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.add_cion)
                    .into(itemHolder.backgroundImage);
        } else{
            itemHolder.image.setVisibility(View.GONE);
            itemHolder.patternLayout.setVisibility(View.GONE);
            itemHolder.stickerLayout.setVisibility(View.VISIBLE);
            Log.w("sbgsbgsbsg","file_path" + files.get(position));
            Glide.with(context)
                    .load(Uri.fromFile(files.get(position)))
                    .into(itemHolder.backgroundImage);
        }

        // The listener captures the position at bind time, so the adapter must be rebound after
        // the file list changes, or clicks map to old positions.
        itemHolder.backgroundImage.setOnClickListener(new StickerClickListener(this,position));
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView backgroundImage;
        public ImageView image;
        public TextView patternText;
        public RelativeLayout stickerLayout;
        public RelativeLayout patternLayout;

        public StickerViewHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.bg_image);
            image = itemView.findViewById(R.id.iv_image);
            stickerLayout = itemView.findViewById(R.id.rl_sticker);
            patternLayout = itemView.findViewById(R.id.rl_pattern);
            patternText = itemView.findViewById(R.id.txt_pattern);
        }
    }

}
