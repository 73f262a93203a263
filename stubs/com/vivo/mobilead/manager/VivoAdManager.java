// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up without an ad server.
     */
    public void init(Application application, String mediaId) {
    }
}
