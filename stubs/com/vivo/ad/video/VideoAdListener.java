// Stand-in for the vivo ad SDK (not the real one): no network; ads load at once and show plain views.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();
    void onAdFailed(String msg);
    void onVideoStart();
    void onVideoCompletion();
    void onVideoClose(int type);
    void onVideoCloseAfterComplete();
    void onVideoError(String errorMsg);
    void onVideoCached();
    void onFrequency();
    void onNetError(String msg);
    void onRewardVerify();
    void onRequestLimit();
}
