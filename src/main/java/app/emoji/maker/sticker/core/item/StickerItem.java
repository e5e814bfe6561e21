package app.emoji.maker.sticker.core.item;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One image on a StickerView layer. The matrix maps the drawable's own bounds (0, 0, intrinsic
 * width, intrinsic height) onto the view.
 */
public class StickerItem {

    public Drawable drawable;
    public Matrix matrix = new Matrix();
    /**
     * Entry name of the drawable resource, e.g. eye_3; null for a text sticker.
     */
    public String imageName;
    public boolean flipped;

    public StickerItem(Context context, int resId) {
        this(ContextCompat.getDrawable(context, resId));
        imageName = context.getResources().getResourceEntryName(resId);
    }

    /**
     * A restored item: scaled and rotated about its top left corner, which is then moved to x, y.
     */
    public StickerItem(Context context, int resId, float x, float y, float scale, float angle) {
        this(context, resId);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(x, y);
    }

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
