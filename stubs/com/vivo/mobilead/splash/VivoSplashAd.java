// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
// The splash ad is presented and dismissed as soon as it loads.
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onADPresent();
        listener.onADDismissed();
    }

    /**
     * Nothing stays open to close.
     */
    public void close() {
    }
}
