// Stand-in for youth Banner (com.youth.banner): reports a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
