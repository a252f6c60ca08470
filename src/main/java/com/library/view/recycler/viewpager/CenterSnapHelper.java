/*
 * Snaps by distance only: it takes the laid-out page nearest the centre and asks the layout
 * manager how far to scroll. Both casts need a ViewPagerLayoutManager, so it works only with one.
 */
package com.library.view.recycler.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * When a ViewPagerLayoutManager's list stops, scrolls the page nearest the centre into the centre.
 */
public class CenterSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The vertical part is 0 because the pages scroll only horizontally.
        return new int[]{((ViewPagerLayoutManager) layoutManager).distanceToCenter(targetView), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((ViewPagerLayoutManager) layoutManager).findCenterView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // no target from a fling: the fling runs out and the nearest page is centred
        return RecyclerView.NO_POSITION;
    }
}
