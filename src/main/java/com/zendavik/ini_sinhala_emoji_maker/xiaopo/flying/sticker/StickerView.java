/*
 * Keeps an ordered list of stickers, each drawn through its own Matrix with later entries on top,
 * and lets touch transform the selected one. On ACTION_DOWN the view first checks the current
 * sticker's handle; otherwise it hit-tests from the top and brings the sticker it finds to the
 * front. The chosen mode then decides how each move post-multiplies that sticker's matrix.
 * Stickers added before the view has a size wait in unfitted until onSizeChanged fits them.
 */
package com.zendavik.ini_sinhala_emoji_maker.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.emoji.maker.sticker.core.item.StickerItem;

/**
 * One layer of the emoji canvas. The selected sticker is dragged with one finger, and scaled and
 * rotated with two fingers or with the handle at its bottom right corner. A locked view, or a touch
 * that starts on no sticker, is not taken, so it reaches the layer below.
 */
public class StickerView extends View {

    /**
     * Touch listener of a layer; it has no callbacks of its own.
     */
    public interface OnStickerTouchListener {
    }

    /**
     * Under NONE, moves do nothing until the next ACTION_DOWN.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM_ROTATE = 2, HANDLE = 3;

    /**
     * Drawing order: the last entry is drawn on top and found first by findSticker. getAllStickers
     * hands out this same list.
     */
    public final List<StickerItem> stickers = new ArrayList<>();
    public StickerItem current;
    public boolean locked;
    public OnStickerTouchListener touchListener;
    private final List<StickerItem> unfitted = new ArrayList<>();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int mode = NONE;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerTouchListener(OnStickerTouchListener listener) {
        this.touchListener = listener;
    }

    public List<StickerItem> getAllStickers() {
        return stickers;
    }

    /**
     * Adds the sticker fitted into the view and centred, and selects it.
     */
    public void addSticker(StickerItem sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: fitted in onSizeChanged.
            unfitted.add(sticker);
        } else {
            fit(sticker);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    private void fit(StickerItem sticker) {
        // Uses the largest uniform scale that fits both sides, then centres the result. A 500x500
        // sticker in a 1000x800 view gets min(2, 1.6) = 1.6, becomes 800x800 and is shifted by
        // (100, 0). Any earlier transform is discarded.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the queued stickers are fitted; stickers already placed keep their matrices when
        // the view is resized.
        if (w > 0 && h > 0) {
            for (StickerItem sticker : unfitted) {
                fit(sticker);
            }
            unfitted.clear();
        }
    }

    /**
     * Adds the sticker where its own matrix puts it.
     */
    public void addStickerInPlace(StickerItem sticker) {
        // The sticker is neither fitted nor selected.
        stickers.add(sticker);
        invalidate();
    }

    /**
     * Removes every sticker.
     */
    public void removeAllStickers() {
        stickers.clear();
        // The queue is emptied too, so a later first layout does not fit stickers that were
        // removed.
        unfitted.clear();
        current = null;
        invalidate();
    }

    /**
     * Hides the selection border and handle.
     */
    public void clearSelection() {
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem sticker : stickers) {
            // save and restore keep each sticker's matrix confined to its own drawing.
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (current != null) {
            float[] p = corners(current);
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner back to the first and closes the outline,
                // which follows any rotation.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(p[4], p[5], handleRadius, borderPaint);
        }
    }

    /** Corners on the view, clockwise from top left. */
    private float[] corners(StickerItem sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        // The local corners are mapped through the matrix, so a rotated sticker yields a rotated
        // quadrilateral.
        sticker.matrix.mapPoints(p);
        return p;
    }

    private StickerItem findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            float[] p = {x, y};
            // The touch point is mapped back into the sticker's own coordinates, which keeps the
            // rectangle test right after rotation and scaling. A matrix that cannot be inverted is
            // skipped.
            if (sticker.matrix.invert(inverse)) {
                inverse.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private float[] center(StickerItem sticker) {
        float[] p = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(p);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX(), y = event.getY();
                if (current != null) {
                    float[] p = corners(current);
                    // The handle is tested before any hit test, at twice its drawn radius, so it
                    // can be grabbed where it sticks out past the sticker.
                    if (Math.hypot(x - p[4], y - p[5]) <= handleRadius * 2) {
                        float[] c = center(current);
                        mode = HANDLE;
                        lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                        lastAngle = angle(c[0], c[1], x, y);
                        return true;
                    }
                }
                // A touch on empty space also clears the selection, so the border disappears.
                current = findSticker(x, y);
                invalidate();
                if (current == null) {
                    mode = NONE;
                    return false;
                }
                // The touched sticker comes to the front of its layer.
                stickers.remove(current);
                stickers.add(current);
                mode = DRAG;
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger starts a pinch, while a third leaves the baseline
                // unchanged.
                if (current != null && event.getPointerCount() == 2) {
                    mode = ZOOM_ROTATE;
                    lastDistance = distance(event);
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (mode == DRAG) {
                    // Moves by the change since the previous event, not since the touch began.
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == ZOOM_ROTATE && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // A pinch scales and rotates about the midpoint between the first two
                    // pointers.
                    float midX = (event.getX(0) + event.getX(1)) / 2f, midY = (event.getY(0) + event.getY(1)) / 2f;
                    scaleAndRotate(distance, angle, midX, midY);
                } else if (mode == HANDLE) {
                    float[] c = center(current);
                    scaleAndRotate((float) Math.hypot(event.getX() - c[0], event.getY() - c[1]),
                            angle(c[0], c[1], event.getX(), event.getY()), c[0], c[1]);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the gesture, and the finger still down does
                // not drag until a new ACTION_DOWN.
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void scaleAndRotate(float distance, float angle, float px, float py) {
        // Only the change since the last call is applied: a distance from 100 to 150 scales by
        // 1.5, and an angle from 30 to 45 rotates by 15 degrees. A zero distance skips scaling,
        // which avoids a division by zero and a zero scale that would leave the matrix
        // uninvertible.
        if (lastDistance > 0 && distance > 0) {
            current.matrix.postScale(distance / lastDistance, distance / lastDistance, px, py);
        }
        // When atan2 wraps, say from 179 to -179, the step of -358 degrees gives the same rotation
        // as +2.
        current.matrix.postRotate(angle - lastAngle, px, py);
        lastDistance = distance;
        lastAngle = angle;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Gives the angle in degrees of the line from the first point to the second. Screen y
        // points down, so a growing angle turns clockwise.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
