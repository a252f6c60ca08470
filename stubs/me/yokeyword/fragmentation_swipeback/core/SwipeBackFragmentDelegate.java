// Stands in for Fragmentation's me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate: gives a fragment its SwipeBackLayout.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SwipeBackLayout;

/** The fragment passes its lifecycle calls here; the layout is made in onCreate and wraps each new view. */
public class SwipeBackFragmentDelegate {
    private final Fragment fragment;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
        if (!(swipeBackFragment instanceof Fragment)) {
            throw new IllegalArgumentException("ISwipeBackFragment must be a Fragment");
        }
        fragment = (Fragment) swipeBackFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        swipeBackLayout = new SwipeBackLayout(fragment.requireContext());
    }

    /** Nothing to do once the view is made: this plain layout draws no swipe shadow. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public View attachToSwipeBack(View view) {
        swipeBackLayout.attachToView(view);
        return swipeBackLayout;
    }

    /** Nothing to do: a hidden fragment's layout is hidden with it. */
    public void onHiddenChanged(boolean hidden) {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void setEdgeLevel(int widthPixel) {
        swipeBackLayout.setEdgeLevel(widthPixel);
    }

    public void setParallaxOffset(float offset) {
        swipeBackLayout.setParallaxOffset(offset);
    }

    /** Lets go of the destroyed view, so a new one can be wrapped. */
    public void onDestroyView() {
        swipeBackLayout.removeAllViews();
    }
}
