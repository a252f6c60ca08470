/*
 * Holds one view's corner radius and its rounded-rectangle clip path. initAttrs reads the radius
 * once, onSizeChanged rebuilds the path for the new bounds, and clip saves the canvas and applies
 * the path, so the owner calls them in that order and restores after drawing.
 */
package com.library.view.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.library.R;

/**
 * Clips an RC* view to a rounded rectangle whose radius is the round_corner attribute.
 */
public class RoundCornerHelper {
    private final Path clipPath = new Path();
    private final RectF area = new RectF();
    private float radius;

    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        radius = ta.getDimension(R.styleable.RCAttrs_round_corner, 0);
        ta.recycle();
    }

    public void onSizeChanged(int w, int h) {
        area.set(0, 0, w, h);
        // Without reset the new rectangle would be added beside the old one after every resize.
        clipPath.reset();
        clipPath.addRoundRect(area, radius, radius, Path.Direction.CW);
    }

    /** Saves the canvas and clips it; the caller restores to the returned count. */
    public int clip(Canvas canvas) {
        int count = canvas.save();
        // A radius of 0 or less skips clipping but still saves.
        if (radius > 0) {
            canvas.clipPath(clipPath);
        }
        return count;
    }
}
