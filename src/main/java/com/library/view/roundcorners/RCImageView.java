/*
 * Clips an AppCompatImageView, image and background alike, to rounded corners: the helper reads
 * the radius at construction, rebuilds its path on each size change and is applied around draw.
 */
package com.library.view.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with round corners (attribute round_corner).
 */
public class RCImageView extends AppCompatImageView {
    private final RoundCornerHelper helper = new RoundCornerHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.initAttrs(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path uses the new width and height, so the rounded shape always matches the current
        // bounds.
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
