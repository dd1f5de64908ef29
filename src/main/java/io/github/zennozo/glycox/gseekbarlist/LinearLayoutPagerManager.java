/*
 * A horizontal LinearLayoutManager that sizes each child so that divisor children share the list's
 * size. Every generated layout param gets a width (or a height, when vertical) equal to the list
 * size divided by divisor, rounded. checkLayoutParams rejects params of any other width, so
 * RecyclerView regenerates them through generateLayoutParams.
 */
package io.github.zennozo.glycox.gseekbarlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * get the layout manager for pages
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {
    /**
     * For example, a width of 1080 with a divisor of 10 gives 108 per item. A divisor of 0 gives
     * Infinity, which Math.round turns into Integer.MAX_VALUE.
     */
    public final int divisor;

    /**
     * @param feed number of items sharing the visible size
     */
    public LinearLayoutPagerManager(android.content.Context context, int feed) {
        super(context, android.widget.LinearLayout.HORIZONTAL, false);
        this.divisor = feed;
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp != null && lp.width == Math.round((float)(getOrientation() == android.widget.LinearLayout.HORIZONTAL ? getWidth() : getHeight()) / (float)divisor);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        final RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        final int width = Math.round((float)(getOrientation() == android.widget.LinearLayout.HORIZONTAL ? getWidth() : getHeight()) / (float)divisor);

        if (getOrientation() == android.widget.LinearLayout.HORIZONTAL) {
            lp.width = width;
        } else {
            lp.height = width;
        }
        return lp;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        final RecyclerView.LayoutParams newLp = super.generateLayoutParams(lp);
        final int width = Math.round((float)(getOrientation() == android.widget.LinearLayout.HORIZONTAL ? getWidth() : getHeight()) / (float)divisor);

        if (getOrientation() == android.widget.LinearLayout.HORIZONTAL) {
            newLp.width = width;
        } else {
            newLp.height = width;
        }
        return newLp;
    }
}
