/*
 * Records its measured size and, on each measure, computes which normalized part of a 9:16 preview
 * is visible at that size, exposing both for frame decoding.
 */
package com.library.zxing;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.size.AspectRatio;

public class ScanCodeView extends CameraView {
    private int viewWidth;
    private int viewHeight;
    private final RectF scanRect;
    private final AspectRatio aspectRatio = AspectRatio.of(9, 16);

    public ScanCodeView(Context context) {
        super(context);
        scanRect = new RectF();
    }

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanRect = new RectF();
    }

    private void updateScanRect() {
        float scale;
        // The comparison uses integer arithmetic. For 1080 x 1800, 1080 * 16 / 9 = 1920 exceeds
        // 1800, so top = (1920 - 1800) / 2 / 1920 = 0.03125 and bottom = 0.96875, with full width.
        // For 1080 x 1920, the else branch gives a scale of 1080 and the whole rectangle from 0 to
        // 1.
        if (viewHeight < viewWidth * aspectRatio.getY() / aspectRatio.getX()) {
            scale = viewWidth * aspectRatio.getY() / (float) aspectRatio.getX();
            scanRect.left = 0;
            scanRect.right = 1;
            scanRect.top = (scale - viewHeight) / 2f / scale;
            scanRect.bottom = 1 - scanRect.top;
        } else {
            scale = viewHeight * aspectRatio.getX() / (float) aspectRatio.getY();
            scanRect.left = (scale - viewWidth) / 2f / scale;
            scanRect.right = 1 - scanRect.left;
            scanRect.top = 0;
            scanRect.bottom = 1;
        }

    }

    public RectF getRectF() {
        return scanRect;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        updateScanRect();
    }
}
