/*
 * Keeps one rewarded video ad loaded from the TTAdSdk library, shows it on request, and notifies
 * native code only when a reward is verified. init starts the SDK with buildConfig, creates the
 * TTAdNative loader, calls initJni and loads through AddNew. loadAd's listener stores the
 * delivered ad, sets m_adLoaded and attaches the interaction listener, and that listener's
 * onAdClose reloads. clickAdShow shows the ad when m_adLoaded is set and otherwise starts a load.
 * isAdShow calls onIsAdJni only when an ad is loaded. All state lives on the getInstance object,
 * and the host activity is kept in m_mainActive.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTAdRewardManager extends Activity {


    public static final String LOG_TAG = "TT_R";

    public static final String TTAD_APPID = "YOUR_TTAD_APP_ID";
    private static final String TTAD_REWARD_ID = "YOUR_TTAD_REWARD_ID";

    private static TTAdRewardManager m_thisInstace;

    private TTAdNative mTTAdNative;
    /**
     * The last ad delivered to onRewardVideoAdLoad. It is shown only while m_adLoaded is true.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private Activity m_mainActive = null;

    private boolean m_adLoaded;

    public static TTAdRewardManager getInstance() {
        if (m_thisInstace == null) {
            m_thisInstace = new TTAdRewardManager();
        }
        return m_thisInstace;
    }

    public void init(Activity mainActive) {

        // The init callback only logs its result. The code below does not wait for it and creates
        // the ad loader straight away.
        TTAdSdk.init(mainActive, buildConfig(), new TTAdSdk.InitCallback() {

            @Override
            public void success() {
                Log.i(LOG_TAG,"success: ");
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(LOG_TAG,"fail:  code = " + code + " msg = " + msg);
            }
        });

        m_mainActive = mainActive;
        // Depends on m_mainActive being set on the line above. loadAd uses this loader, so it must
        // exist before AddNew runs.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(m_mainActive);

        initJni();

        AddNew();
    }

    /**
     * Clears the flag before requesting, so clickAdShow cannot show the old ad while a new one
     * loads. The flag is set again only in onRewardVideoAdLoad.
     */
    private void AddNew() {
        getInstance().m_adLoaded = false;
        getInstance().loadAd();

        Log.i(LOG_TAG, "AddNew");
    }

    public void clickAdShow() {
        Log.i(LOG_TAG, "clickAdShow");
        getInstance().m_mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a loaded ad, a tap starts a load instead of showing anything, so a
                // further tap is needed after the ad arrives.
                if(getInstance().m_adLoaded)
                {
                    getInstance().mttRewardVideoAd.showRewardVideoAd(getInstance().m_mainActive, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    getInstance().m_adLoaded = false;
                }
                else
                {
                    // 加载广告
                    getInstance().AddNew();
                }
            }
        });
    }

    /**
     * 激励广告请求广告
     */
    private void loadAd() {


        // Requests the reward slot TTAD_REWARD_ID with an accepted express view size of 1280 by
        // 720.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTAD_REWARD_ID)
                .setExpressViewAcceptedSize(1280.0f, 720.0f)
                .build();

        // 请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load failures are only logged and no retry starts here. m_adLoaded stays false until
            // clickAdShow or a close calls AddNew again.
            @Override
            public void onError(int code, String message) {

               Log.i(LOG_TAG,"请求广告 --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {

                Log.i(LOG_TAG,"Callback --> onRewardVideoAdLoad");
                // AddNew calls loadAd through getInstance(), so this flag and the stored ad belong
                // to that same shared instance.
                m_adLoaded = true;

                getInstance().mttRewardVideoAd = ad;
                getInstance().mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(LOG_TAG,"广告的展示回调 show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(LOG_TAG,"广告下载bar点击回调");
                    }

                    // Each close requests the next ad. Native code is not told about the close; it
                    // hears only of verified rewards.
                    @Override
                    public void onAdClose() {
                        Log.i(LOG_TAG,"广告关闭回调");

                        AddNew();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(LOG_TAG,"视频播放完成回调");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(LOG_TAG,"Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.i(LOG_TAG,"Callback --> " + logString);

                        // Native code is notified only when the reward is verified.
                        if(rewardVerify)
                        {
                            onClickAdJni();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                       Log.i(LOG_TAG,"Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
            }

            // Both cache callbacks only log. clickAdShow shows as soon as onRewardVideoAdLoad has
            // set the flag and does not wait for caching.
            @Override
            public void onRewardVideoCached() {
                Log.i(LOG_TAG,"请求广告 --> onRewardVideoCached0");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(LOG_TAG,"请求广告--> onRewardVideoCached0");
            }
        });
    }

    // 原生接口的初始化函数
    public native void initJni();

    //原生接口，c++实现，通知点击广告了
    public native void onClickAdJni();

    //原生接口，c++实现，是否加载成功了
    public native void onIsAdJni();

    /**
     * 配置穿山甲广告sdk的初始化参数
     */
    private static TTAdConfig buildConfig() {
        // Builds the settings passed to TTAdSdk.init in init, taking the app id from TTAD_APPID
        // and turning multi-process support off.
        return new TTAdConfig.Builder()
                .appId(TTAD_APPID)
                .useTextureView(true)
                .appName("三国英雄战场")
                .allowShowNotify(true)                                  //是否允许sdk展示通知栏提示
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(false)                             //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    /**
     * Unlike the QQ reward manager, this version has no expiry or already-shown check, and
     * onIsAdJni fires whenever m_adLoaded is set. The returned true does not reflect the ad's
     * state.
     */
    public boolean isAdShow() {
        Log.i(LOG_TAG, "isAdShow");
        getInstance().m_mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getInstance().m_adLoaded)
                {
                    onIsAdJni();
                }
            }
        });

        return true;
    }
}
