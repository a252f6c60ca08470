/*
 * Rounds the corners of a FrameLayout through its own RoundCornerHelper, which is sized in
 * onSizeChanged and applied around the whole draw pass.
 */
package com.library.view.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with round corners (attribute round_corner).
 */
public class RCFrameLayout extends FrameLayout {
    private final RoundCornerHelper helper = new RoundCornerHelper();

    public RCFrameLayout(Context context) {
        this(context, null);
    }

    public RCFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the radius is read however the view is created.
        helper.initAttrs(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = helper.clip(canvas);
        super.draw(canvas);
        // Restoring to the saved count removes the clip, so drawing after this view is not cut.
        canvas.restoreToCount(count);
    }
}
