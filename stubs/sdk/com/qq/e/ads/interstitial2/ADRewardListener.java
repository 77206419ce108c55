// Stand-in for the GDT ad SDK, which is not served here; only what this project calls.
package com.qq.e.ads.interstitial2;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> data);
}
