package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity. It hands itself to the three ad managers, which use it for their
 * SDKs and post their work to its UI thread.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QQAdInterstitialManager.getInstance().init(this);
        QQAdRewardManager.getInstance().init(this);
        TTAdRewardManager.getInstance().init(this);
    }
}
