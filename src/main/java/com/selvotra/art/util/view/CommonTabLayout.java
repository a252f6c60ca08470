/*
 * Builds a horizontal row of equal-width text tabs, with currentTab as the one selected index
 * shared by taps and setCurrentTab. Each tab captures its own index when added; a tap calls select
 * with notification, setCurrentTab without, and updateTabs marks the chosen tab selected and bold
 * and the rest normal.
 */
package com.selvotra.art.util.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drag.ViewDragCallback;
import app.ui.tab.TabItem;

/**
 * A row of equal tabs. Tapping another tab selects it and reports it to the listener through
 * onViewPositionChanged(tab view, new position, previous position).
 */
public class CommonTabLayout extends LinearLayout {
    private int currentTab;
    private ViewDragCallback listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTabData(TabItem item) {
        TextView tab = new TextView(getContext());
        tab.setText(item.getTitle());
        tab.setGravity(Gravity.CENTER);
        // Taken before addView, so tabs get 0, 1, 2 in order; the captured index stays right only
        // while no earlier child is removed.
        final int position = getChildCount();
        tab.setOnClickListener(v -> select(position, true));
        // Width 0 with weight 1 splits the row equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // currentTab starts at 0, so the first tab added already shows as selected.
        updateTabs();
    }

    public void setOnTabSelectListener(ViewDragCallback listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * An index past the last tab leaves every tab unselected and makes no listener call.
     */
    public void setCurrentTab(int currentTab) {
        select(currentTab, false);
    }

    private void select(int position, boolean notify) {
        int previous = currentTab;
        currentTab = position;
        updateTabs();
        // A tap on the tab already selected only restyles; the listener hears only real changes.
        if (notify && position != previous && listener != null) {
            listener.onViewPositionChanged(getChildAt(position), position, previous);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentTab);
            ((TextView) tab).setTypeface(null, i == currentTab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
