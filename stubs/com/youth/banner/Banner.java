// Stand-in for Banner 1.x's com.youth.banner.Banner (served Banner 2.x lacks this API): a plain pager.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/** Pages through images made by an ImageLoaderInterface, turning the page every delayTime ms. */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1 && isAutoPlay) {
                // Going from the last page back to page 0 scrolls back over every page. Banner 1.x
                // pads both ends with extra pages, so its loop keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Only style 0 (no indicator) is used; no indicator is drawn. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            imageViews.add(view);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * Touching the banner does not pause this timer here. Banner 1.x stops autoplay on touch down
     * and restarts it on release.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }
}
