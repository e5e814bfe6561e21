package app.emoji.maker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around grid cells: half the given dimension on each side of every cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int halfSpacing;

    public GridSpacingDecoration(Context context, @DimenRes int spacingId) {
        halfSpacing = context.getResources().getDimensionPixelSize(spacingId) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
