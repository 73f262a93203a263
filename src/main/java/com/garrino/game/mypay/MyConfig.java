/*
 * Static getters for the vivo union app id and key and for the media, banner, interstitial, video
 * and splash ad ids; each one returns a fixed string.
 */
package com.garrino.game.mypay;

/**
 * vivo 联运参数与广告位 id；发布前替换为 vivo 开放平台分配的值。
 */
public class MyConfig {

    public static String getAppId() {
        return "YOUR_VIVO_APP_ID";
    }

    public static String getAppKey() {
        return "YOUR_VIVO_APP_KEY";
    }

    public static String getMobAppId() {
        return "YOUR_VIVO_MEDIA_ID";
    }

    public static String getMobBannerId() {
        return "YOUR_VIVO_BANNER_ID";
    }

    public static String getMobInstlId() {
        return "YOUR_VIVO_INTERSTITIAL_ID";
    }

    public static String getMobVideoId() {
        return "YOUR_VIVO_VIDEO_ID";
    }

    public static String getMobSplashId() {
        return "YOUR_VIVO_SPLASH_ID";
    }
}
