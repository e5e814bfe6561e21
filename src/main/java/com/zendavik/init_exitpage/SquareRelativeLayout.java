package com.zendavik.init_exitpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both dimensions get the same spec, making the layout square. The spec chosen is the
     * numerically smaller int of the two.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int DimensionSpec = 0;
        if(widthMeasureSpec < heightMeasureSpec) {
            DimensionSpec = widthMeasureSpec;
        } else {
            DimensionSpec = heightMeasureSpec;
        }

        super.onMeasure(DimensionSpec, DimensionSpec);
    }

}
