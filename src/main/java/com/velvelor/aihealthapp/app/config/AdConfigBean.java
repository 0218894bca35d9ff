package com.velvelor.aihealthapp.app.config;

/**
 * The ad settings from the server (api/getAdObj), one part per ad place.
 */
public class AdConfigBean {
    private LaunchAd launch_ad;
    private BannerAd banner_ad;
    private CheckAd check_ad;
    private HomeRecommendAd home_recommend_ad;

    public LaunchAd getLaunch_ad() {
        return launch_ad;
    }

    public BannerAd getBanner_ad() {
        return banner_ad;
    }

    public CheckAd getCheck_ad() {
        return check_ad;
    }

    public HomeRecommendAd getHome_recommend_ad() {
        return home_recommend_ad;
    }
}
