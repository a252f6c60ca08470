/*
 * Adds no behaviour to NestedScrollView; the two constructors let it be built from code or
 * inflated from XML.
 */
package com.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll container of the detail pages; callers use NestedScrollView's scroll listener.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
