// Stand-in for the Pangle ad SDK, which is not served here; only what this project calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int NETWORK_STATE_WIFI = 4;
    int NETWORK_STATE_3G = 3;

    enum RitScenes { CUSTOMIZE_SCENES }
}
