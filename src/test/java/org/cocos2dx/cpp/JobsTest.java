package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The six jobs, each started as Android starts the game, and the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final String I = QQAdInterstitialManager.LOG_TAG;
    private static final String Q = QQAdRewardManager.LOG_TAG;
    private static final String T = TTAdRewardManager.LOG_TAG;

    private static void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void startInitialisesTheThreeManagersAndLoadsTheirFirstAds() {
        start();
        for (String tag : new String[] {I, Q, T}) {
            assertEquals(1, NativeSide.count(tag, "initJni"));
        }
        assertEquals(1, logs(I, "onVideoCached"));
        assertEquals(1, logs(Q, "onADLoad"));
        assertEquals(1, logs(T, "Callback --> onRewardVideoAdLoad"));
    }

    @Test
    public void interstitialClosedTellsNativeAndATapBeforeTheNextLoadShowsNothing() {
        start();
        QQAdInterstitialManager interstitial = QQAdInterstitialManager.getInstance();
        interstitial.clickAdShow();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, NativeSide.count(I, "onClickAdJni"));
        interstitial.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(I, "onClickAdJni"));
        interstitial.clickAdShow();
        idle();
        assertEquals(2, NativeSide.count(I, "onClickAdJni"));
    }

    @Test
    public void interstitialLoadWithNoAdIsLoggedAndLoadedAgain() {
        UnifiedInterstitialAD.noFillLoads = 1;
        start();
        assertEquals(1, logs(I, "onNoAD, error code: 1, error msg: no ad to show"));
        QQAdInterstitialManager.getInstance().clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(I, "onClickAdJni"));
    }

    @Test
    public void qqRewardIsAdShowAnswersReady() {
        start();
        QQAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(Q, "onIsAdJni"));
    }

    @Test
    public void qqRewardTappedTwiceGivesOneRewardAndLoadsTheNextAd() {
        start();
        QQAdRewardManager reward = QQAdRewardManager.getInstance();
        reward.clickAdShow();
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(Q, "onClickAdJni"));
        reward.isAdShow();
        assertEquals(1, NativeSide.count(Q, "onIsAdJni"));
    }

    @Test
    public void qqRewardAdAtItsExpiryLessTheBufferIsNeitherShownNorReadyButReloaded() {
        start();
        QQAdRewardManager reward = QQAdRewardManager.getInstance();
        Duration expiry = Duration.ofMillis(RewardVideoAD.VALIDITY_MILLIS - 1000);
        shadowOf(Looper.getMainLooper()).idleFor(expiry);
        reward.clickAdShow();
        idle();
        assertEquals(0, NativeSide.count(Q, "onClickAdJni"));
        shadowOf(Looper.getMainLooper()).idleFor(expiry);
        reward.isAdShow();
        assertEquals(0, NativeSide.count(Q, "onIsAdJni"));
        idle();
        reward.isAdShow();
        assertEquals(1, NativeSide.count(Q, "onIsAdJni"));
        assertEquals(3, logs(Q, "onADLoad"));
    }

    @Test
    public void qqRewardLoadWithNoAdIsLoadedAgain() {
        RewardVideoAD.noFillLoads = 1;
        start();
        QQAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(Q, "onIsAdJni"));
    }

    @Test
    public void ttRewardIsAdShowAnswersReady() {
        start();
        TTAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(T, "onIsAdJni"));
    }

    @Test
    public void ttRewardTapGivesOneRewardAndLoadsTheNextAd() {
        start();
        TTAdRewardManager reward = TTAdRewardManager.getInstance();
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(T, "onClickAdJni"));
        reward.isAdShow();
        assertEquals(1, NativeSide.count(T, "onIsAdJni"));
    }

    @Test
    public void ttRewardTapWithNoAdLoadedStartsALoadAndTheNextTapShows() {
        start();
        TTAdRewardManager reward = TTAdRewardManager.getInstance();
        reward.clickAdShow();
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(T, "onClickAdJni"));
        assertEquals(3, logs(T, "AddNew"));
        reward.clickAdShow();
        idle();
        assertEquals(2, NativeSide.count(T, "onClickAdJni"));
    }
}
