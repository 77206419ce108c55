/*
 * Keeps one rewarded video ad loaded, shows it on request, and tells native code when a reward is
 * earned or a ready ad exists. init registers the SDK, calls initJni and loads through AddNew.
 * onADLoad sets m_adLoaded, and onADClose and onError each start a fresh load. clickAdShow and
 * isAdShow run on the UI thread and check the same things: the loaded flag, that the ad is not yet
 * shown, and at least one second before its expire timestamp. An ad past that point is replaced
 * instead of being used. onReward calls onClickAdJni.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class QQAdRewardManager implements RewardVideoADListener {

    public static final String LOG_TAG = "QQ_R";

    public static final String QQAD_APPID = "YOUR_QQAD_APP_ID";
    private static final String QQAD_REWARD_ID = "YOUR_QQAD_REWARD_ID";

    private static QQAdRewardManager m_thisInstace;
    private RewardVideoAD m_rewardVideoAD;

    private Activity m_mainActive = null;

    /**
     * Set by onADLoad. It is cleared by AddNew and right after showAD, and it gates both the show
     * path and the query path.
     */
    private boolean m_adLoaded;

    public static QQAdRewardManager getInstance() {
        if (m_thisInstace == null) {
            m_thisInstace = new QQAdRewardManager();
        }
        return m_thisInstace;
    }

    public void init(Activity mainActive) {
        GDTAdSdk.init(mainActive, QQAD_APPID);

        m_mainActive = mainActive;

        initJni();

        AddNew();
    }

    /**
     * Each call creates a new ad object and clears m_adLoaded before loadAD, so the show checks
     * fail until onADLoad reports the new ad.
     */
    private void AddNew() {
        m_rewardVideoAD = new RewardVideoAD(m_mainActive, QQAD_REWARD_ID, this);

        Log.i(LOG_TAG, "AddNew");
        m_adLoaded = false;
        m_rewardVideoAD.loadAD();
    }

    public void clickAdShow() {
        Log.i(LOG_TAG, "clickAdShow");
        getInstance().m_mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getInstance().m_adLoaded)
                {
                    if(getInstance().m_rewardVideoAD != null && !getInstance().m_rewardVideoAD.hasShown())
                    {
                        // Example: if getExpireTimestamp returns 50000 ms, the 1000 ms buffer
                        // allows a show only while elapsedRealtime reads below 49000.
                        long delta = 1000; //建议给广告过期时间加个buffer,单位ms
                        //判断广告是否在有效期,
                        if(SystemClock.elapsedRealtime() < getInstance().m_rewardVideoAD.getExpireTimestamp() - delta)
                        {
                            getInstance().m_rewardVideoAD.showAD();
                            // Cleared right after showing, so a second clickAdShow before the next
                            // onADLoad does nothing.
                            getInstance().m_adLoaded = false;
                        }
                        else
                        {
                            // When the ad is near or past expiry, a new load starts instead of a
                            // show, and the caller gets no callback.
                            getInstance().AddNew();
                        }
                    }
                }
            }
        });
    }

    /**
     * Answers asynchronously. onIsAdJni is called on the UI thread only when a loaded, unshown,
     * unexpired ad exists, and an expired ad triggers a reload. The returned true says nothing
     * about the ad.
     */
    public boolean isAdShow() {
        Log.i(LOG_TAG, "isAdShow");
        getInstance().m_mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getInstance().m_adLoaded)
                {
                    if(getInstance().m_rewardVideoAD != null && !getInstance().m_rewardVideoAD.hasShown())
                    {
                        long delta = 1000; //建议给广告过期时间加个buffer,单位ms
                        //判断广告是否在有效期,
                        if(SystemClock.elapsedRealtime() < getInstance().m_rewardVideoAD.getExpireTimestamp() - delta)
                        {
                            onIsAdJni();
                        }
                        else
                        {
                            getInstance().AddNew();
                        }
                    }
                }
            }
        });

        return true;
    }

    // 原生接口的初始化函数
    public native void initJni();

    //原生接口，c++实现，通知点击广告了
    public native void onClickAdJni();

    //原生接口，c++实现，广告是否加载
    public native void onIsAdJni();

    /**
     * The reward, not the close, is what reaches native code. transId is read from the SDK's map
     * only for the log line.
     */
    @Override
    public void onReward(Map<String, Object> data) {
        onClickAdJni();

        // 激励视频奖励达成
        Log.i(LOG_TAG, "onReward " + data.get("transId"));
    }

    @Override
    public void onADShow() {
        // 激励视频广告页面展示
        Log.i(LOG_TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        // 激励视频广告曝光
        Log.i(LOG_TAG, "onADExpose");
    }

    /**
     * Each close loads the next ad.
     */
    @Override
    public void onADClose() {
        // 激励视频广告被关闭
        Log.i(LOG_TAG, "onADClose");

        AddNew();
    }

    @Override
    public void onADLoad() {
        m_adLoaded = true;

        // 激励视频广告加载成功，可在此回调后进行广告展示
        Log.i(LOG_TAG, "onADLoad");
    }

    /**
     * Called for both load and show failures, and either way a new ad is requested through AddNew.
     */
    @Override
    public void onError(AdError adError) {
        // 加载或者广告展示失败调用，具体失败原因可以通过adError.getErrorCode()以及adError.getErrorMsg()来获取
        Log.i(LOG_TAG, "onError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());

        AddNew();
    }

    @Override
    public void onVideoCached() {
        // 激励视频广告素材缓存成功，可在此回调后进行广告展示
        Log.i(LOG_TAG, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        // 激励视频广告播放完
        Log.i(LOG_TAG, "onVideoComplete");
    }

    @Override
    public void onADClick() {
        // 广告点击
        Log.i(LOG_TAG, "onADClick clickUrl: ");
    }
}
