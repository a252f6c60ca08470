// Stand-in for com.dinuscxj's CircleProgressBar (not served): progress drawn as an arc.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is determinate: the default progress-bar style ignores setProgress.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Stroke width and colour are fixed here, whereas the library's CircleProgressBar reads
        // them from its own XML attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.parseColor("#0CD4A6"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        bounds.set(4, 4, getWidth() - 4, getHeight() - 4);
        float sweep = getMax() > 0 ? 360f * getProgress() / getMax() : 0;
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
