/*
 * Shows banner, interstitial and rewarded-video ads through the vivo ad SDK for one Activity, and
 * reports finished videos to a MyVideoListener. The constructor attaches a full-width container to
 * the Activity's content and starts loading a video. For two specific package names, it also uses
 * a Handler to show a banner after 5 s and remove it after 10 s. Banner views are added to and
 * cleared from that container on the UI thread. The video listener runs a reload cycle: a
 * completed video grants the reward and reloads at once, while a close or playback error reloads
 * after 30 s.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.garrino.game.base.MyMobBase;
import com.garrino.game.base.util.Debug;
import com.garrino.game.base.MyVideoListener;

public class MyMob extends MyMobBase {

    private Activity context;
    private MyVideoListener listener;
    /**
     * Holds every banner view; addContentView places it over the existing content with
     * match-parent width and wrap-content height.
     */
    private RelativeLayout container;

    /**
     * Assigned by loadInstl and read by the interstitial listener's onAdReady, which shows it.
     */
    private VivoInterstitialAd mVivoInterstitialAd;
    /**
     * Replaced by each loadVideo call, so showVideo acts on the most recently requested video ad.
     */
    private VivoVideoAd mVivoVideoAd;

    public MyMob(Activity context, MyVideoListener listener) {
        this.context = context;
        this.listener = listener;

        // The container must be attached before showBanner runs, because banner views go into it
        // rather than into the Activity layout directly.
        container = new RelativeLayout(context);
        context.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The flag is passed as both value and mask, so only the hardware-acceleration bit of the
        // window flags changes.
        context.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Starts the first video request at construction, so an ad can be loading before showVideo
        // is called.
        loadVideo();
        // Only these two package names get the timed banner; for any other package, handler stays
        // null until delayLoadvideo creates one.
        if (context.getPackageName().equals("com.garrino.game.space.vivo")
                || context.getPackageName().equals("com.garrino.game.defenseisland.vivo")) {
            // A Handler built without a Looper binds to the constructing thread's looper, so this
            // constructor must run on a thread that has one. Message 1 shows the banner and
            // message 2 removes it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        showBanner();
                    }

                    if (msg.what == 2) {
                        removeBanner();
                    }
                }
            };
            // Timing example: the banner is requested 5000 ms after construction and removed at
            // 10000 ms, so it is visible for at most about 5 s.
            handler.sendEmptyMessageDelayed(1, 5000);

            if (context.getPackageName().equals("com.garrino.game.space.vivo")
                || context.getPackageName().equals("com.garrino.game.defenseisland.vivo") ) {
                handler.sendEmptyMessageDelayed(2, 1000 * 10);
            }

        }

    }

    /**
     * Shared by the timed banner messages and delayLoadvideo, which overwrites it. Messages
     * already queued stay bound to the handler that sent them.
     */
    private Handler handler;

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

        // The banner ad is null until showBanner has run at least once.
        if (mBottomVivoBannerAd != null)
            mBottomVivoBannerAd.destroy();

    }

    /**
     * Builds banner params from the configured banner id and asks the SDK to refresh the banner
     * every 15 s while it is shown.
     */
    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(MyConfig.getMobBannerId());
        builder.setRefreshIntervalSeconds(15);
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        builder.setBackUrlInfo(backUrlInfo);
        return builder;
    }

    /**
     * Reassigned on each showBanner call, so removeBanner and onDestroy destroy only the latest
     * instance.
     */
    private VivoBannerAd mBottomVivoBannerAd;

    @Override
    public void showBanner() {
        Debug.print("showBanner");
        // Creating the banner and changing the container are view operations, so both run on the
        // UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBottomVivoBannerAd = new VivoBannerAd(context, getBuilder().build(), mBottomIAdListener);
                // getAdView can return null; in that case nothing is added and the banner only
                // logs through its listener.
                final View adView = mBottomVivoBannerAd.getAdView();
                if (adView != null) {
                    Debug.print("banner adView not null");
                    // runOnUiThread executes immediately when called on the UI thread, so this
                    // inner post runs at once.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No alignment rule is set, so the banner sits at the container's
                            // top-left corner at its own size.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            container.addView(adView, params);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void removeBanner() {
        Debug.print("removeBanner");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Destroys the ad first, then removes every view from the container. A call before
                // any showBanner only clears an empty container.
                if (mBottomVivoBannerAd != null)
                    mBottomVivoBannerAd.destroy();
                if (container != null)
                    container.removeAllViews();
            }
        });
    }

    /**
     * Banner 广告回调
     */
    private IAdListener mBottomIAdListener = new IAdListener() {

        // The banner callbacks only log; none of them changes state or retries a failed load.
        @Override
        public void onAdShow() {
            Debug.print("banner onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Debug.print("banner onAdFailed : " + vivoAdError.getErrorMsg());
        }

        @Override
        public void onAdReady() {
            Debug.print("banner onAdReady");
        }

        @Override
        public void onAdClick() {
            Debug.print("banner onAdClick");
        }

        @Override
        public void onAdClosed() {
            Debug.print("banner onAdClosed");
        }
    };

    @Override
    public void loadInstl() {
        // Loading alone is enough to display an interstitial, because the listener calls showAd as
        // soon as onAdReady fires.
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(MyConfig.getMobInstlId());
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        mVivoInterstitialAd = new VivoInterstitialAd(context, builder.build(), mIAdListener);
        mVivoInterstitialAd.load();
    }

    @Override
    public void showInstl() {
    }

    @Override
    public void loadVideo() {
        Debug.print("video id : " + MyConfig.getMobVideoId());
        // A new VivoVideoAd is created on every call, and the previous instance is no longer
        // referenced here.
        VideoAdParams.Builder builder = new VideoAdParams.Builder(MyConfig.getMobVideoId());
        mVivoVideoAd = new VivoVideoAd(context, builder.build(), mVideoAdListener);
        mVivoVideoAd.loadAd();
    }

    @Override
    public void showVideo() {
        Debug.print("showVideo");
        // Plays whatever ad the last loadVideo requested, whether or not its onAdLoad has fired
        // yet.
        if (mVivoVideoAd != null)
            mVivoVideoAd.showAd(context);
        else
            Debug.print("本地没有广告");
    }

    /**
     * 插屏广告生命周期回调方法
     */
    private IAdListener mIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Debug.print("广告展示成功");
        }

        // A failed interstitial load is only logged, and no reload is scheduled.
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Debug.print("广告加载失败");
        }


        @Override
        public void onAdReady() {
            // Showing is posted to the UI thread, so the interstitial appears right after loading
            // without a separate show call.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 显示广告
                    if (mVivoInterstitialAd != null)
                        mVivoInterstitialAd.showAd();
                }
            });
        }

        @Override
        public void onAdClick() {
            Debug.print("广告被点击");
        }

        @Override
        public void onAdClosed() {
            Debug.print("广告关闭");
        }
    };

    /**
     * These callbacks decide when the next video is requested. Completion reloads immediately,
     * close and playback errors reload after 30 s, and load failures, network errors, frequency
     * warnings and request limits only log.
     */
    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            Debug.print("video 广告请求成功");
        }

        @Override
        public void onAdFailed(String msg) {
            Debug.print("video onAdFailed: " + msg);

        }

        @Override
        public void onVideoStart() {
            Debug.print("video onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            Debug.print("video onVideoCompletion");
            // The reward is granted on completion rather than on close, and a new ad is requested
            // at once so the next showVideo has one.
            listener.onVideoReward();
            loadVideo();
        }

        @Override
        public void onVideoClose(int type) {
            Debug.print("video onVideoClose");
            // Here the reload waits 30 s, unlike onVideoCompletion, which reloads immediately.
            delayLoadvideo();
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Debug.print(" video 视频播放完成回到游戏界面, 开始发放奖励!");
        }

        @Override
        public void onVideoError(String errorMsg) {
            Debug.print(" video 视频播放错误：" + errorMsg);
            delayLoadvideo();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onFrequency() {
            Debug.print("video 广告请求过于频繁");
        }

        @Override
        public void onNetError(String msg) {
            Debug.print("video onNetError");
        }

        @Override
        public void onRewardVerify() {

        }

        @Override
        public void onRequestLimit() {
            Debug.print("video onRequestLimit");
        }
    };

    /**
     * Builds a new Handler on the calling thread's looper, which must exist, and replaces the
     * handler field. Its only message is 0, sent with a 30000 ms delay, and it calls loadVideo.
     * Two calls within 30 s therefore queue two loads.
     */
    private void delayLoadvideo() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {
                    loadVideo();
                }

            }
        };
        handler.sendEmptyMessageDelayed(0, 1000 * 30);
    }
}
