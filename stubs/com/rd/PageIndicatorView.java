package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the PageIndicatorView library's view (com.rd.PageIndicatorView), which is not
 * served here: a row of dots, one per page, the selected one drawn in a stronger colour.
 */
public class PageIndicatorView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The radius is fixed at 4dp and the XML attributes go only to View in this stub, unlike the
    // library, which reads its own attributes such as dot radius and colours.
    radius = 4 * context.getResources().getDisplayMetrics().density;
  }

  public void setCount(int count) {
    this.count = count;
    requestLayout();
    invalidate();
  }

  public void setSelection(int position) {
    selection = position;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
    int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float left = (getWidth() - count * radius * 4) / 2;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
      canvas.drawCircle(left + radius * 2 + i * radius * 4, getHeight() / 2f, radius, paint);
    }
  }
}
