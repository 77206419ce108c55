// Stand-in for the GDT ad SDK, which is not served here: no ad server, so each load answers with an
// ad at once, unless a test asks for no fill. Listeners are called later on the main looper, never
// from inside the call that asked.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** Set by a test: the next this many loads find no ad. */
    public static int noFillLoads;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean valid;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * The ad is valid from the answer to this load until it is shown or destroyed. A destroyed ad
     * no longer loads or answers.
     */
    public void loadFullScreenAD() {
        if (destroyed) {
            return;
        }
        boolean noFill = noFillLoads > 0;
        if (noFill) {
            noFillLoads--;
        }
        main.post(() -> {
            if (destroyed) {
                return;
            }
            if (noFill) {
                listener.onNoAD(new AdError(1, "no ad to show"));
                return;
            }
            valid = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
        destroyed = true;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showFullScreenAD(Activity activity) {
        if (!valid) {
            return;
        }
        valid = false;
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    /** No ad server here, so no price level and no video length are known. */
    public String getECPMLevel() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }
}
