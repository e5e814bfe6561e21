/*
 * Shows a grid or list of GIFs from a list of GifUrl objects. Glide loads each url into the row's
 * ImageView. Each image gets a GifDownloadClickListener for the bound position, which downloads
 * and shares that GIF. The Context used by Glide is recorded in onCreateViewHolder before any
 * bind. The callback field must be set to the SinhalaSimpleIME keyboard before any image is
 * tapped.
 */
package app.gif.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sinhala.voice.typing.keyboard.R;

import app.gif.model.GifUrl;

import java.util.List;

public class GifAdapter extends RecyclerView.Adapter {

    public final List<GifUrl> items;
    public GifCallback callback;
    public Context context;

    /**
     * The list is a raw type, but every element must be a GifUrl, because binding and clicks read
     * its url field.
     */
    public GifAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GifViewHolder vholder = (GifViewHolder) holder;
        // Glide loads the url into the image, replacing whatever the recycled view showed before.
        Glide.with(context).load(items.get(position).url).into(vholder.image);
        vholder.image.setOnClickListener(new GifDownloadClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_view_item, null);
        return new GifViewHolder(v);
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public GifViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imagage_display);
        }
    }

    public interface GifCallback {

    }
}
