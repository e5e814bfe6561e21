package com.zendavik.init_exitpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both dimensions get the same spec, making the layout square. The spec chosen is the one
     * with the smaller size; an unspecified spec (as a list gives a row's height) never wins.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int DimensionSpec;
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            DimensionSpec = widthMeasureSpec;
        } else {
            DimensionSpec = heightMeasureSpec;
        }

        super.onMeasure(DimensionSpec, DimensionSpec);
    }

}
