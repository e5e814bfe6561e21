/*
 * Shows a row of typeface choices in a RecyclerView and tracks which one is selected. Position 0
 * shows a text label, while every later position shows a thumbnail drawable named by the prefix
 * plus the position. The selected cell gets a bordered background and black label text, the others
 * a plain rounded background and white text. Clicking a cell moves the selection, refreshes the
 * old and new cells, then reports the position to the OnItemClickListener.
 */
package app.emoji.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

import app.common.core.util.Utils;
import app.emoji.maker.widget.ItemClickSupport.OnItemClickListener;

public class TypefaceAdapter extends RecyclerView.Adapter{

    public Context context;
    public int count;
    /**
     * Index of the highlighted cell, starting at the default typeface; it is set to -1 briefly
     * during a click so the old cell redraws as unselected.
     */
    public int selectedPosition=0;
    public String prefix="font";
    public OnItemClickListener listener;

    public TypefaceAdapter(Context context, int count, OnItemClickListener listener) {
        this.context = context;
        this.count=count;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new TypefaceViewHolder(inflater.inflate(R.layout.row_typeface, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypefaceViewHolder itemHolder=(TypefaceViewHolder)holder;
        // The holder keeps its bound position because its click handler reports this value rather
        // than asking RecyclerView for the adapter position.
        itemHolder.position=position;

        // Position 0 is the default typeface, shown as a text label
        if(position==0){
            itemHolder.label.setVisibility(View.VISIBLE);
            itemHolder.thumb.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.label.setVisibility(View.GONE);
            itemHolder.thumb.setVisibility(View.VISIBLE);
            // For position 3 this loads the drawable named font3 with the default prefix; position
            // 0 never reaches this branch.
            itemHolder.thumb.setImageResource(context.getResources().getIdentifier(prefix+position,
                    "drawable", context.getPackageName()));
        }

        if(selectedPosition==position) {
            itemHolder.typefaceLayout.setBackgroundResource(R.drawable.btn_bg_emoji_maker_rounded_border);
            itemHolder.thumb.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.MULTIPLY);
            itemHolder.label.setTextColor(Color.parseColor("#000000"));
        } else {
            itemHolder.typefaceLayout.setBackgroundResource(R.drawable.btn_bg_emoji_maker_rounded);
            itemHolder.thumb.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.MULTIPLY);
            itemHolder.label.setTextColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public final class TypefaceViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout typefaceLayout;
        public ImageView thumb;
        public TextView label;
        public int position;
        public View itemView;

        public TypefaceViewHolder(View view) {
            super(view);

            thumb=view.findViewById(R.id.image_thumb);
            label = view.findViewById(R.id.tv_dafault);
            typefaceLayout = view.findViewById(R.id.typeface_view);
            itemView = view.findViewById(R.id.typeface_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.animateClick(view,200,0.85f,0.85f);
                    int previousPosition = selectedPosition;
                    // Clearing the selection before notifying makes the previous cell rebind as
                    // unselected; then the clicked position becomes selected and is refreshed.
                    selectedPosition = -1;
                    notifyItemChanged(previousPosition);
                    getOuterAdapter().selectedPosition = position;
                    getOuterAdapter().notifyItemChanged(getOuterAdapter().selectedPosition);
                    // The listener receives null in place of the parent and as the last argument,
                    // so an implementation must not depend on either.
                    listener.onItemClick(null, position, view, null );
                }
            });
        }

        private TypefaceAdapter getOuterAdapter() {
            return TypefaceAdapter.this;
        }

    }
}
