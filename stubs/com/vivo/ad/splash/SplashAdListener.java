// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();
    void onNoAD(AdError adError);
    void onADPresent();
    void onADClicked();
}
