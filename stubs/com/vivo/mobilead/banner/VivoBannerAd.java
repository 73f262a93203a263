// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
// The banner is a plain coloured view.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(0, 150, 136));
        adView.setMinimumWidth(640);
        adView.setMinimumHeight(100);
        // Fires before the constructor returns, unlike vivo's banner, which loads first.
        listener.onAdReady();
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
