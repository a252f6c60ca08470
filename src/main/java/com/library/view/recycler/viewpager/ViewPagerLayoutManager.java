/*
 * Keeps one float offset and rebuilds the visible pages from it on every layout and scroll. fill
 * finds the page indexes within half a screen of the offset, places page i at i*interval - offset
 * from the centre, and lets the subclass shape it. interval comes from measuring item 0, so every
 * page is spaced as if it had that width. Page-selected events fire only when the centred page
 * changes.
 */
package com.library.view.recycler.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays out pages in one horizontal row, scrolled by an offset: page i is centred when the offset is
 * i times the interval. Infinite mode repeats the pages on both sides.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private float offset;
    /**
     * Starts at 1 and is never set below 1, so dividing by it never divides by zero.
     */
    private float interval = 1;
    private boolean infinite;
    private float moveSpeed = 1f;
    private OnPageChangeListener onPageChangeListener;
    /**
     * The last page reported to onPageSelected; NO_POSITION means none yet, which lets
     * onLayoutCompleted send the first report.
     */
    private int selectedPage = RecyclerView.NO_POSITION;

    protected ViewPagerLayoutManager(Context context) {
    }

    /** Distance between the centres of neighbouring pages. */
    protected abstract float interval(int pageWidth);

    /** Shapes a page placed {@code distance} px from the centre. */
    protected abstract void setItemViewProperty(View page, float distance, float interval);

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    /** Pages moved per px dragged. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** The page in the centre. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) return RecyclerView.NO_POSITION;
        int page = Math.round(offset / interval);
        // Infinite mode wraps negative pages too: with 5 pages, page -1 gives ((-1 % 5) + 5) % 5 =
        // 4; finite mode clamps to 0..count-1.
        return infinite ? ((page % count) + count) % count : Math.max(0, Math.min(count - 1, page));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        offset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            selectedPage = RecyclerView.NO_POSITION;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Item 0 is measured only to find the page width for interval, then scrapped so that fill
        // can reuse it.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        interval = Math.max(1, interval(getDecoratedMeasuredWidth(first)));
        detachAndScrapView(first, recycler);
        // Clamped again because the item count or interval may have changed since the offset was
        // set.
        offset = clamp(offset);
        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        if (selectedPage == RecyclerView.NO_POSITION && getItemCount() > 0) notifyPageSelected();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) return 0;
        float target = clamp(offset + dx * moveSpeed);
        // Returns the px used, in drag units. At a finite end the clamp shortens the move: at the
        // last page with speed 1, dx 30 gives target equal to offset, so 0 px are consumed.
        int consumed = Math.round((target - offset) / moveSpeed);
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation; onLayoutChildren clamps the new offset.
        offset = position * interval;
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) notifyPageSelected();
    }

    /** Px to scroll so that this page is centred. */
    int distanceToCenter(View page) {
        float centre = (getDecoratedLeft(page) + getDecoratedRight(page)) / 2f;
        // Dividing by moveSpeed turns content px into the drag px that scrollHorizontallyBy takes;
        // for example, a centre at 700 in a 1000 px view at speed 1 gives 200.
        return Math.round((centre - getWidth() / 2f) / moveSpeed);
    }

    /** The laid-out page nearest the centre. */
    View findCenterView() {
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || Math.abs(distanceToCenter(child)) < Math.abs(distanceToCenter(nearest))) nearest = child;
        }
        return nearest;
    }

    private void notifyPageSelected() {
        int page = getCurrentPosition();
        if (page == selectedPage) return;
        selectedPage = page;
        if (onPageChangeListener != null && page != RecyclerView.NO_POSITION) onPageChangeListener.onPageSelected(page);
    }

    private float clamp(float value) {
        // The finite range is 0 to (count-1)*interval; for example, 4 pages 500 apart allow 0 to
        // 1500.
        return infinite ? value : Math.max(0, Math.min((getItemCount() - 1) * interval, value));
    }

    /** Lays out every page that shows; the centre page is added last, so it draws on top. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float centreX = getWidth() / 2f;
        // One extra index on each side takes in pages whose centres lie just off screen but whose
        // edges still show.
        int first = (int) Math.floor((offset - centreX) / interval) - 1;
        int last = (int) Math.ceil((offset + centreX) / interval) + 1;
        List<Integer> pages = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            if (infinite || (i >= 0 && i < count)) pages.add(i);
        }
        Collections.sort(pages, (a, b) -> Float.compare(Math.abs(b * interval - offset), Math.abs(a * interval - offset)));
        for (int i : pages) {
            // Maps the unbounded index to an adapter position, so in infinite mode page -1 with 5
            // items shows item 4.
            View page = recycler.getViewForPosition(((i % count) + count) % count);
            addView(page);
            measureChildWithMargins(page, 0, 0);
            int width = getDecoratedMeasuredWidth(page);
            int height = getDecoratedMeasuredHeight(page);
            float distance = i * interval - offset;
            // For example, width 1000, a 560 px page and distance 0 give left = 500 - 280 = 220.
            int left = Math.round(centreX + distance - width / 2f);
            if (left >= getWidth() || left + width <= 0) {
                removeAndRecycleView(page, recycler);
                continue;
            }
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(page, left, top, left + width, top + height);
            setItemViewProperty(page, distance, interval);
        }
        // Views scrapped at the start of fill and not reused get recycled; the list is copied
        // because recycling removes each holder from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
