/*
 * Measures a FrameLayout as a square: one side length is picked from the incoming specs and passed
 * to FrameLayout as an exact spec for both axes, so children are measured inside that square.
 */
package io.github.zennozo.glycox.btknob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int choosenDimension;

        // An exact width wins, then an exact height, else the smaller size; AT_MOST 300 wide and
        // AT_MOST 500 tall gives a 300 by 300 square.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            choosenDimension = widthSize;
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            choosenDimension = heightSize;
        } else if (widthSize < heightSize) {
            choosenDimension = widthSize;
        } else {
            choosenDimension = heightSize;
        }

        final int finalValue = MeasureSpec.makeMeasureSpec(choosenDimension, MeasureSpec.EXACTLY);
        super.onMeasure(finalValue, finalValue);
    }

}
