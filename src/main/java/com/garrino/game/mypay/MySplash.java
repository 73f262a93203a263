/*
 * Shows a vivo splash ad and tells the listener to move on through jump() when the ad is
 * dismissed, fails to load or times out, or when the activity's lifecycle or multi-window state
 * says to leave. The constructor initialises the ad manager and prepares the ad parameters. loadAd
 * later builds and loads the ad on the UI thread and arms a timeout message. The host activity
 * must forward its onPause, onResume, onStop, onRestart and onConfigurationChanged calls here,
 * because the hasPaused and canJump flags those calls set decide whether jump() fires.
 */
package com.garrino.game.mypay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.garrino.game.base.MySplashListner;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.util.UiHelper;

public class MySplash {

    /**
     * This is the overall wait before giving up, 10 s, which is longer than the 5 s fetch timeout
     * set on the builder.
     */
    private static final int AD_TIMEOUT = 10 * 1000;
    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * When the timeout fires it jumps only if the activity still has window focus; otherwise the
     * message is dropped and nothing queues another one.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (context.hasWindowFocus()) {
                jump();
            }
            return false;
        }

    });

    // 1 = portrait, 2 = landscape
    private int orientation = 1;
    private int defaultSlogan = R.mipmap.default_slogan;
    private Activity context;
    private MySplashListner listener;

    /**
     * This flag is also the guard in jump(): true means the listener was already told or the
     * activity is stopped, so jump() does nothing.
     */
    private boolean hasPaused = false;
    /**
     * The flag is set on each resume and cleared on pause, so only a resume that follows a pause,
     * such as returning from another screen, triggers a jump.
     */
    private boolean canJump = false;
    private VivoSplashAd vivoSplashAd;
    private SplashAdParams.Builder builder;
    private int mStartedCount = 0;

    @SuppressLint("HandlerLeak")
    public MySplash(Activity activity, MySplashListner splashListner) {

        context = activity;
        listener = splashListner;

        VivoAdManager.getInstance().init(activity.getApplication(), MyConfig.getMobAppId());
        Debug.print("--- vivo splashid : " + MyConfig.getMobSplashId());
        builder = new SplashAdParams.Builder(MyConfig.getMobSplashId());
        builder.setFetchTimeout(5 * 1000);
        // getAppName returns null if the package lookup fails, and that null is passed on as the
        // title.
        builder.setAppTitle(getAppName(activity));
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        // 2 = landscape, 1 = portrait
        builder.setSplashOrientation(UiHelper.isLandscape(activity) ? 2 : 1);
    }

    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The label is read from this app's own package info; if the lookup fails the stack
            // trace is logged and the method falls through to return null.
            return String.valueOf(packageManager.getApplicationLabel(packageManager.getPackageInfo(context
                    .getPackageName(), 0).applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onRestart() {
        // Clearing hasPaused first is what lets this jump() go through after onStop blocked it.
        hasPaused = false;
        jump();
    }

    public void onStop() {
        // Removing the pending timeout keeps it from firing while the activity is stopped.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
    }

    public void onPause() {
        canJump = false;
    }

    public void onResume() {
        // The first resume only arms canJump; a later resume jumps.
        if (canJump) {
            jump();
        }
        canJump = true;
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change skips the splash only in multi-window mode.
        if (isMultiWin()) {
            jump();
        }
    }

    private void jump() {
        // Setting hasPaused before calling the listener means repeated triggers (dismiss, no ad,
        // timeout) call onJump once, until onRestart resets the flag.
        if (!hasPaused) {
            hasPaused = true;
            listener.onJump();
        }
    }


    public void loadAd(ViewGroup container) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vivoSplashAd = new VivoSplashAd(context, mSplashAdListener, builder.build());
                vivoSplashAd.loadAd();

                //处理超时
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                // Pending timeouts are removed just before this, so repeated loadAd calls leave
                // only one timeout queued, due 10 s after the latest call.
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
        });

    }

    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from API 24 (N), so the version check must come first;
        // older devices report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.isInMultiWindowMode();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Debug.print("--- vivo splash onADDismissed");
            jump();
        }

        @Override
        public void onNoAD(AdError adError) {
            Debug.print("--- vivo splash onNoAD : " + adError.getErrorCode() + "   ;msg = " + adError.getErrorMsg());
            // vivoSplashAd is assigned only inside loadAd's runnable, so it may still be null
            // here.
            if(vivoSplashAd != null)
                vivoSplashAd.close();
            jump();
        }

        @Override
        public void onADPresent() {
            Debug.print("--- vivo splash onADPresent");
        }

        @Override
        public void onADClicked() {
            Debug.print("--- vivo splash onADClicked");
        }
    };

}
