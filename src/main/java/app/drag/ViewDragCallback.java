package app.drag;

import android.view.View;

/**
 * 拖动VIEW的策略回调接口
 */
public interface ViewDragCallback {
    /**
     * 决定VIEW 是否可拖动
     * @param view  拖动VIEW
     * @param pointerId  触摸事件的索引
     * @return true 可拖动
     */
    boolean tryCapture(View view, int pointerId);

    /**
     * 触摸在VIEW上时回调
     * @param view  拖动的VIEW
     * @param pointerId  触摸ID
     */
    void onViewCaptured(View view, int pointerId);

    /**
     * 拖动时 VIEW的 left top 坐标变化
     * @param view  拖动的VIEW
     * @param left  VIEW的像素 left
     * @param top  VIEW的像素 top
     */
    void onViewPositionChanged(View view, int left, int top);
}
