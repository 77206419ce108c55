// Stand-in for the GDT ad SDK, which is not served here; only what this project calls.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoReady(long videoDurationMillis);
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
    void onVideoError(AdError adError);
    void onVideoPageOpen();
    void onVideoPageClose();
}
