// Stand-in for the GDT ad SDK, which is not served here; only what this project calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** No ad server here, so there is no app id to check. */
    public static void init(Context context, String appId) {
    }
}
