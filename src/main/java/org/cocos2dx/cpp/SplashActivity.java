/*
 * Shows a splash ad in a container built in code, then moves on when MySplash calls back. onJump
 * starts the game activity and onShowProtocolDialog starts the protocol screen. Both finish this
 * activity, so Back does not return to the splash. Lifecycle and configuration events are
 * forwarded to MySplash.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.garrino.game.base.MySplashListner;
import com.garrino.game.mypay.MySplash;

import org.cocos2dx.cpp.protocol.ProtocolActivity;

/**
 * Receives MySplash's two outcomes through MySplashListner.
 */
public class SplashActivity extends Activity implements MySplashListner {
    private MySplash mySplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout resource is used; the empty FrameLayout is the ad's host view.
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        mySplash = new MySplash(this, this);
        // The ad is loaded after setContentView, so the container is already attached to the
        // window.
        mySplash.loadAd(container);
    }

    @Override
    public void onJump() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing here keeps the splash out of the back stack behind the game.
        finish();
    }

    @Override
    public void onShowProtocolDialog() {
        startActivity(new Intent(this, ProtocolActivity.class));
        // Also finishes, so the protocol screen replaces the splash.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mySplash.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mySplash.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mySplash.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mySplash.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mySplash.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This only runs for changes the manifest lets the activity handle itself; other changes
        // recreate the activity.
        mySplash.onConfigurationChanged(newConfig);
    }
}
