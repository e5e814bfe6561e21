/*
 * Turns taps on a RecyclerView's item views into OnItemClickListener calls that carry the adapter
 * position. The constructor tags the list and installs an attach-state listener. Each child view
 * gets a click listener when it is attached and loses it when it is detached, so a view recycled
 * off screen keeps no handler. onItemClickListener is read on every tap, so it can be set or
 * replaced at any time after construction.
 */
package app.emoji.maker.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

/**
 * Reports taps on a RecyclerView's items. It tags the RecyclerView with itself under
 * R.id.item_click_support, so a later lookup of that tag finds it.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View view, Object data);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                    // getAdapterPosition gives NO_POSITION while the holder is being removed or
                    // the adapter data is changing; such taps are dropped rather than reported
                    // with a wrong index.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        // This class always passes null as the data argument.
                        onItemClickListener.onItemClick(ItemClickSupport.this.recyclerView, position, v, null);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
