/*
 * A plain View whose drawing is cut to rounded corners by its RoundCornerHelper, set up in the
 * constructor, resized in onSizeChanged and applied around draw.
 */
package com.library.view.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view with round corners (attribute round_corner).
 */
public class RCView extends View {
    private final RoundCornerHelper helper = new RoundCornerHelper();

    public RCView(Context context) {
        this(context, null);
    }

    public RCView(Context context, AttributeSet attrs) {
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
        // The helper saves even when the radius is 0, so the restore below always matches a save.
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
