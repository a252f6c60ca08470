// Stand-in for Banner 1.x's com.youth.banner.listener.OnBannerListener (served Banner 2.x lacks it).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
