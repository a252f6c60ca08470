// Stands in for Fragmentation's me.yokeyword.fragmentation.SwipeBackLayout: the frame a swipe-back fragment's view sits in.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Plain: it holds the settings but handles no swipe gesture (the app always turns swiping off). */
public class SwipeBackLayout extends FrameLayout {
    private static final int MIN_EDGE_DP = 20;

    public enum EdgeLevel {MAX, MIN, MED}

    private boolean enableGesture = true;
    private int edgeSize;
    private float parallaxOffset = 0.33f;

    public SwipeBackLayout(Context context) {
        super(context);
        setEdgeLevel(EdgeLevel.MIN);
    }

    /** Puts the fragment's view in this frame, replacing what was there. */
    public void attachToView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        // Only stored here, and nothing reads it; the library's SwipeBackLayout uses this flag to
        // let an edge swipe drag the page away.
        enableGesture = enable;
    }

    /** The width from the left edge where a swipe may begin. */
    public void setEdgeLevel(EdgeLevel level) {
        int width = getResources().getDisplayMetrics().widthPixels;
        if (level == EdgeLevel.MAX) {
            edgeSize = width;
        } else if (level == EdgeLevel.MED) {
            edgeSize = width / 2;
        } else {
            edgeSize = (int) (MIN_EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public void setEdgeLevel(int widthPixel) {
        edgeSize = widthPixel;
    }

    /** How far the page below moves along with a swipe, 0 to 1. */
    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }
}
