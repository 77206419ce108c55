// Stand-in for the GDT ad SDK, which is not served here: no ad server, so each load answers with an
// ad at once, unless a test asks for no fill. Listeners are called later on the main looper, never
// from inside the call that asked.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    /** How long a loaded ad stays valid, in ms on the elapsedRealtime clock. */
    public static final long VALIDITY_MILLIS = 30 * 60 * 1000;
    /** Set by a test: the next this many loads find no ad. */
    public static int noFillLoads;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        boolean noFill = noFillLoads > 0;
        if (noFill) {
            noFillLoads--;
        }
        main.post(() -> {
            if (noFill) {
                listener.onError(new AdError(1, "no ad to show"));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + VALIDITY_MILLIS;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (shown) {
            return;
        }
        shown = true;
        String transId = UUID.randomUUID().toString();
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(Map.of("transId", transId));
            listener.onADClose();
        });
    }
}
