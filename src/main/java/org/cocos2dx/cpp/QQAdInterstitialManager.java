/*
 * Keeps one interstitial full-screen ad loaded and tells native code when a shown ad is closed.
 * init registers the SDK with the activity, calls initJni, then AddNew builds a fresh ad object
 * and starts loading it. onADReceive and onNoAD report the load result, and a failed load is
 * followed by another AddNew. clickAdShow posts the show to the UI thread and shows only when
 * isValid() reports a usable ad. onADClosed calls onClickAdJni and then loads the next ad; the
 * same instance listens to every ad and media event, and most of those only log.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public class QQAdInterstitialManager implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, ADRewardListener {

    /**
     * Tag for every log call in this class.
     */
    public static final String LOG_TAG = "QQ_I";

    public static final String QQAD_APPID = "YOUR_QQAD_APP_ID";
    private static final String QQAD_INTERSTITIAL_ID = "YOUR_QQAD_INTERSTITIAL_ID";

    /**
     * Created on first getInstance call; clickAdShow reaches the ad and the activity through it
     * rather than through this.
     */
    private static QQAdInterstitialManager m_thisInstace;
    private UnifiedInterstitialAD m_interstitialAD;

    private Activity m_mainActive = null;

    /**
     * Returns the same object on every call after the first.
     */
    public static QQAdInterstitialManager getInstance() {
        if (m_thisInstace == null) {
            m_thisInstace = new QQAdInterstitialManager();
        }
        return m_thisInstace;
    }

    /**
     * Must run before clickAdShow, which dereferences m_mainActive, and that field stays null
     * until this method sets it.
     */
    public void init(Activity mainActive) {
        GDTAdSdk.init(mainActive, QQAD_APPID);

        m_mainActive = mainActive;

        initJni();

        // Since this makes m_interstitialAD non-null, the AddNew call below always destroys this
        // object and builds the ad that actually loads.
        m_interstitialAD = new UnifiedInterstitialAD(m_mainActive, QQAD_INTERSTITIAL_ID, this);

        Log.i(LOG_TAG, "init");

        AddNew();
    }

    /**
     * Destroys any current ad before making a new one, so only one ad object is held at a time.
     * Loading is asynchronous, and its outcome arrives in onADReceive or onNoAD.
     */
    private void AddNew() {
        if (m_interstitialAD != null)
        {
            m_interstitialAD.destroy();
        }
        m_interstitialAD = new UnifiedInterstitialAD(m_mainActive, QQAD_INTERSTITIAL_ID, this);

        Log.i(LOG_TAG, "AddNew");
        m_interstitialAD.loadFullScreenAD();
    }

    /**
     * May be called from any thread, since the show is posted to the UI thread. If no valid ad is
     * loaded, nothing is shown and native code gets no callback.
     */
    public void clickAdShow() {
        Log.i(LOG_TAG, "clickAdShow");
        getInstance().m_mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getInstance().m_interstitialAD.isValid())
                {
                    getInstance().m_interstitialAD.showFullScreenAD(getInstance().m_mainActive);
                }
            }
        });
    }

    // 原生接口的初始化函数
    public native void initJni();

    //原生接口，c++实现，通知点击广告了
    public native void onClickAdJni();

    /**
     * Runs when the load started by AddNew succeeds. It attaches this object as the media listener
     * only now, then logs the ad's eCPM level, eCPM and video duration.
     */
    @Override
    public void onADReceive() {
        // 广告成功加载
        m_interstitialAD.setMediaListener(this);
        Log.d(LOG_TAG, "eCPMLevel = " + m_interstitialAD.getECPMLevel() + ", ECPM: " + m_interstitialAD.getECPM() + ", videoduration=" + m_interstitialAD.getVideoDuration());
    }

    @Override
    public void onVideoCached() {
        // 广告视频流资料下载完成
        Log.i(LOG_TAG, "onVideoCached");

        m_interstitialAD.isValid();
    }

    /**
     * Each load failure logs the SDK's code and message and immediately requests a new ad through
     * AddNew.
     */
    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败，原因可以通过adError来看
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(LOG_TAG, msg);

        AddNew();
    }

    @Override
    public void onADOpened() {
        // 广告打开全屏界面
        Log.i(LOG_TAG, "onADOpened");
    }

    @Override
    public void onADExposure() {
        // 广告开始曝光
        Log.i(LOG_TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        // 广告点击
        Log.i(LOG_TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        // 广告可以退到后台运行
        Log.i(LOG_TAG, "onADLeftApplication");
    }

    /**
     * A close is the one event here that reaches native code. onClickAdJni runs first, then AddNew
     * replaces the ad so the next clickAdShow can find a loaded one.
     */
    @Override
    public void onADClosed() {
        // 全屏广告被关闭
        onClickAdJni();

        AddNew();

        Log.i(LOG_TAG, "onADClosed");
    }

    /**
     * This callback, like the other video and render callbacks below it, only logs.
     */
    @Override
    public void onVideoInit() {
        // 视频广告初始化
        Log.i(LOG_TAG, "onVideoInit");

    }

    @Override
    public void onVideoLoading() {
        // 视频广告加载中
        Log.i(LOG_TAG, "onVideoLoading");

    }

    @Override
    public void onVideoPageOpen() {
        // 视频页加载完成
        Log.i(LOG_TAG, "onVideoPageOpen");

    }

    @Override
    public void onVideoStart() {
        // 开始播放视频
        Log.i(LOG_TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        // 视频暂停
        Log.i(LOG_TAG, "onVideoPause");

    }

    @Override
    public void onVideoComplete() {
        // 视频播放完毕
        Log.i(LOG_TAG, "onVideoComplete");

    }

    /**
     * Video errors are only logged; unlike onNoAD, they start no new load.
     */
    @Override
    public void onVideoError(AdError adError) {
        // 视频播放异常
        String msg = "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg();

        Log.i(LOG_TAG, msg);
    }

    @Override
    public void onVideoPageClose() {
        // 视频页关闭
        Log.i(LOG_TAG, "onVideoPageClose");

    }

    @Override
    public void onRenderSuccess() {
        // 模版化广告渲染成功
        Log.i(LOG_TAG, "onRenderSuccess");

    }

    @Override
    public void onRenderFail() {
        // 模版化广告渲染失败
        Log.i(LOG_TAG, "onRenderFail");

    }

    /**
     * Left empty, so reward data is not passed to native code from the interstitial.
     */
    @Override
    public void onReward(Map<String, Object> data) {
        // 一般用不到
    }

    @Override
    public void onVideoReady(long videoDurationMillis) {
        // 视频广告加载完成
        Log.i(LOG_TAG, "onVideoReady, duration = " + videoDurationMillis);
    }
}
