/*
 * Shows a scan-line image that slides down the view repeatedly, fading in at the top and out at
 * the bottom. The image is added and the animation started from a posted task. startScan refuses
 * to start while the view has no measured height or while an animation is already running.
 * stopScan hides the view and cancels the animator.
 */
package com.library.zxing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.library.R;

public class ScanBarView extends FrameLayout {


    private ValueAnimator animator;

    public ScanBarView(Context context) {
        super(context);
        addBarView(context);
    }

    public ScanBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBarView(context);
    }

    public ScanBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addBarView(context);
    }

    private void addBarView(final Context context) {
        // Posted rather than run at once, so the view has a chance to be measured before startScan
        // checks its height.
        post(new Runnable() {
            @Override
            public void run() {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                iv.setBackgroundResource(R.drawable.ic_scan_bar);
                addView(iv);
                startScan();
            }
        });

    }


    /**
     * 启动扫描横条动画
     */
    public void startScan() {
        if (animator != null && animator.isRunning()) return;
        if (getMeasuredHeight() == 0) return;
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0, getMeasuredHeight()).setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Alpha grows over the first 100 px and shrinks over the last 100 px: with height
                // 500, a value of 50 gives 0.5 and a value of 450 gives (500 - 450) / 100 = 0.5.
                float alpha = value <= 100 ? value / 100 : (getMeasuredHeight() - value) / 100;
                setAlpha(alpha);
                setTranslationY(value);
            }
        });
        animator.setRepeatCount(Integer.MAX_VALUE - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.start();
    }

    public void stopScan() {
        setVisibility(INVISIBLE);
        if (animator != null) animator.cancel();
    }
}
