/*
 * Wraps a LinearLayout's full drawing in a rounded clip from its RoundCornerHelper; without a
 * round_corner radius above 0 it draws like a plain LinearLayout.
 */
package com.library.view.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with round corners (attribute round_corner).
 */
public class RCLinearLayout extends LinearLayout {
    private final RoundCornerHelper helper = new RoundCornerHelper();

    public RCLinearLayout(Context context) {
        this(context, null);
    }

    public RCLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.initAttrs(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // The count comes from the helper's save, so restoreToCount undoes exactly that save and
        // any clip it added.
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
