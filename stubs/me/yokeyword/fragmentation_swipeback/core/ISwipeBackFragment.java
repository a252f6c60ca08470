// Stands in for Fragmentation's me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment: a fragment whose view sits in a SwipeBackLayout.
package me.yokeyword.fragmentation_swipeback.core;

import android.view.View;

import me.yokeyword.fragmentation.SwipeBackLayout;

public interface ISwipeBackFragment {
    View attachToSwipeBack(View view);

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    void setEdgeLevel(int widthPixel);

    void setParallaxOffset(float offset);
}
