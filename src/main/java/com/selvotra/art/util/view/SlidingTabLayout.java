/*
 * Places a CommonTabLayout inside a HorizontalScrollView so a tab row wider than the screen can
 * scroll; titles and the listener pass straight to the inner row. setFillViewport stretches the
 * row to at least the visible width.
 */
package com.selvotra.art.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.drag.ViewDragCallback;
import app.ui.tab.TabItem;

/**
 * Tabs that scroll sideways when they do not fit; selection works as in CommonTabLayout.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** A model that can be shown as a tab. */
    public interface TabLayoutModel {
        String getTabTitle();
    }

    private final CommonTabLayout tabs;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new CommonTabLayout(context);
        // A HorizontalScrollView takes one direct child, so every tab goes into this single row.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addNewTab(String title) {
        tabs.addTabData(new TabItem(title));
    }

    public void setOnTabSelectListener(ViewDragCallback listener) {
        tabs.setOnTabSelectListener(listener);
    }
}
