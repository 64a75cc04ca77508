// Stand-in for youth's banner library (com.youth.banner:banner 1.4.9+), which no registry serves to this build: the slide-tap listener.
package com.youth.banner.listener;

/** Told which slide was tapped (0-based). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
