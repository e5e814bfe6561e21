/*
 * Draws one or two horizontal bars with round thumbs and turns touch into a colour. Row 0 is a
 * gradient over colorSeeds; its position picks a colour blended between neighbouring seeds. Row 1
 * appears only with showAlphaBar and fades that colour out to set its alpha. Each position change
 * goes through the clamping setters, which redraw and report the colour from getColor.
 */
package com.zendavik.ini_sinhala_emoji_maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ArrayRes;

/**
 * A colour slider over a row of seed colours, with an optional alpha slider below it. Positions run
 * from 0 to the max position; alpha position 0 is opaque.
 */
public class ColorSeekBar extends View {

    /**
     * Told of every change made by touch or by a position setter.
     */
    public interface OnColorChangeListener {
        void onColorChange(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * Every position-to-colour and position-to-pixel mapping divides by this, so it must stay
     * above zero.
     */
    public int maxPosition = 100;
    /**
     * At least two seeds are needed, since onDraw builds a LinearGradient from them.
     */
    public int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    public int colorBarPosition;
    public int alphaBarPosition;
    public boolean showAlphaBar;
    public float barHeight, thumbHeight, barMargin;
    public OnColorChangeListener onColorChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int touchedRow = -1;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        thumbHeight = 20 * density;
        barMargin = 5 * density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorSeeds(@ArrayRes int arrayId) {
        TypedArray array = getResources().obtainTypedArray(arrayId);
        colorSeeds = new int[array.length()];
        for (int i = 0; i < colorSeeds.length; i++) {
            colorSeeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setColorBarPosition(int position) {
        // Clamped to 0..maxPosition: with the default maximum, 130 becomes 100 and -5 becomes 0.
        // The listener is called even when the value stays the same.
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        // The measured height depends on the number of rows, so a new layout is requested.
        requestLayout();
        invalidate();
    }

    /** Sizes in dp. */
    public void setBarHeight(float dp) {
        barHeight = dp * density;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * density;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * density;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    public int getAlphaValue() {
        // Inverted: with maximum 100, position 0 gives 255, 50 gives 255 - round(127.5) = 127, and
        // 100 gives 0.
        return showAlphaBar ? 255 - Math.round(255f * alphaBarPosition / maxPosition) : 255;
    }

    /**
     * The seed colour at the colour bar position, blended between its two nearest seeds, with the
     * alpha of the alpha bar.
     */
    public int getColor() {
        // With the eight default seeds at position 50 of 100, scaled is 3.5. Index 3 (green) is
        // blended halfway to cyan, giving red 0, green 255 and blue round(127.5) = 128. The seeds'
        // own alpha is ignored.
        float scaled = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        // At the maximum, scaled equals the last index and t is 0, so the last seed comes back
        // unblended; the min keeps both indexes inside the array.
        int index = Math.min((int) scaled, colorSeeds.length - 1);
        int from = colorSeeds[index], to = colorSeeds[Math.min(index + 1, colorSeeds.length - 1)];
        float t = scaled - index;
        return Color.argb(getAlphaValue(),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private void changed() {
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(colorBarPosition, alphaBarPosition, getColor());
        }
    }

    private int rows() {
        return showAlphaBar ? 2 : 1;
    }

    private float rowCenter(int row) {
        // Rows are stacked one thumb height plus barMargin apart. At density 1 with the defaults,
        // the centres lie 10 and 35 px below the top padding.
        return getPaddingTop() + thumbHeight / 2 + row * (thumbHeight + barMargin);
    }

    private float barLeft() {
        // Bars are inset by half a thumb on each side, so a thumb at 0 or at the maximum is drawn
        // whole.
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this is 20 px for one row and 45 px for two, plus padding; resolveSize lets
        // the parent's spec cap or fix it.
        int height = (int) (getPaddingTop() + getPaddingBottom() + rows() * thumbHeight + (rows() - 1) * barMargin);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft(), right = barRight();
        if (right <= left) {
            return;
        }
        int color = getColor();
        int opaque = color | 0xff000000;
        for (int row = 0; row < rows(); row++) {
            float cy = rowCenter(row);
            // The alpha row fades from the colour made opaque, on the left, to the same colour
            // fully transparent, on the right.
            paint.setShader(row == 0
                    ? new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(left, 0, right, 0, opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(new RectF(left, cy - barHeight / 2, right, cy + barHeight / 2), paint);
            paint.setShader(null);
            int position = row == 0 ? colorBarPosition : alphaBarPosition;
            // Position 25 of 100 on a bar running from 20 to 220 puts the thumb at x 70.
            float cx = left + (right - left) * position / maxPosition;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, thumbHeight / 2, paint);
            paint.setColor(row == 0 ? opaque : color);
            // A 2 dp white ring is left around an inner circle in the chosen colour; on the alpha
            // row that colour keeps its alpha.
            canvas.drawCircle(cx, cy, thumbHeight / 2 - 2 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The row is chosen on the first touch by the midpoint between the two row centres and
            // kept for the whole gesture, even if the finger drifts over the other bar.
            touchedRow = showAlphaBar && event.getY() > (rowCenter(0) + rowCenter(1)) / 2 ? 1 : 0;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        float left = barLeft(), right = barRight();
        // Every event, ACTION_UP included, sets a position, and values past the bar ends are
        // clamped by the setters.
        int position = right > left ? Math.round((event.getX() - left) / (right - left) * maxPosition) : 0;
        if (touchedRow == 1) {
            setAlphaBarPosition(position);
        } else {
            setColorBarPosition(position);
        }
        return true;
    }
}
