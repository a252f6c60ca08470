/*
 * Draws a filled bar from the left edge whose width is progress percent of the view's width.
 * setNormalProgress jumps straight to a value; animateProgress moves there with a ValueAnimator
 * that redraws on each frame. Each new set or animation cancels the one before, and a cancelled
 * animation never calls its end listener.
 */
package com.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal progress line (0 to 100) for page loading, set at once or animated.
 */
public class HProgressBarLoading extends View {

    public interface OnEndListener {
        void onEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Not clamped: onDraw scales whatever value is set.
     */
    private int progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0CD4A6"));
    }

    public int getProgress() {
        return progress;
    }

    public void setNormalProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /** Moves from the current progress to {@code to} in {@code duration} ms, then calls end. */
    public void animateProgress(int to, int duration, final OnEndListener end) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so a replaced animation hands on the value it had
        // reached; for example, cut off at 40, a new call to 100 runs from 40 to 100.
        animator = ValueAnimator.ofInt(progress, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel is followed by onAnimationEnd on the same animator, so this
            // flag is what stops a replaced animation from calling end.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 500 and progress 30 the bar spans x from 0 to 150; dividing by 100f keeps the
        // division in float.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
