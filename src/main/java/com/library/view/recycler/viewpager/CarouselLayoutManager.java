/*
 * Sets the page spacing and shrinks pages linearly with their distance from the centre, reaching
 * minScale one interval away and staying at it beyond that.
 */
package com.library.view.recycler.viewpager;

import android.content.Context;
import android.view.View;

/**
 * Pages itemSpace px apart (negative overlaps them); pages off the centre shrink towards minScale.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {

    private final int itemSpace;
    private float minScale = 0.8f;

    public CarouselLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    @Override
    protected float interval(int pageWidth) {
        // For example, page width 600 and itemSpace -40 put page centres 560 px apart.
        return pageWidth + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View page, float distance, float interval) {
        // For example, minScale 0.8 and a page half an interval away gives 1 - 0.2 * 0.5 = 0.9.
        float scale = 1 - (1 - minScale) * Math.min(1, Math.abs(distance) / interval);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
