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

/** The three ad managers, each started as Android starts the game, and the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * Tags are read from the managers themselves, so these lookups use the same LOG_TAG key that
     * NativeSide prefixes to each recorded call.
     */
    private static final String INTERSTITIAL = QQAdInterstitialManager.LOG_TAG;
    private static final String QQ_REWARD = QQAdRewardManager.LOG_TAG;
    private static final String TT_REWARD = TTAdRewardManager.LOG_TAG;

    private static void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches whole messages only, so a logged line carrying any extra text is not counted.
     */
    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void startInitialisesTheThreeManagersAndLoadsTheirFirstAds() {
        start();
        // Each manager must reach its native initJni exactly once during activity setup.
        for (String tag : new String[] {INTERSTITIAL, QQ_REWARD, TT_REWARD}) {
            assertEquals(1, NativeSide.count(tag, "initJni"));
        }
        assertEquals(1, logs(INTERSTITIAL, "onVideoCached"));
        assertEquals(1, logs(QQ_REWARD, "onADLoad"));
        assertEquals(1, logs(TT_REWARD, "Callback --> onRewardVideoAdLoad"));
    }

    @Test
    public void interstitialClosedTellsNativeAndATapBeforeTheNextLoadShowsNothing() {
        start();
        QQAdInterstitialManager interstitial = QQAdInterstitialManager.getInstance();
        interstitial.clickAdShow();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, NativeSide.count(INTERSTITIAL, "onClickAdJni"));
        interstitial.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(INTERSTITIAL, "onClickAdJni"));
        interstitial.clickAdShow();
        idle();
        assertEquals(2, NativeSide.count(INTERSTITIAL, "onClickAdJni"));
    }

    @Test
    public void interstitialLoadWithNoAdIsLoggedAndLoadedAgain() {
        // With one no-fill load, the first answer is onNoAD. The later close count of one shows
        // that a second load succeeded.
        UnifiedInterstitialAD.noFillLoads = 1;
        start();
        assertEquals(1, logs(INTERSTITIAL, "onNoAD, error code: 1, error msg: no ad to show"));
        QQAdInterstitialManager.getInstance().clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(INTERSTITIAL, "onClickAdJni"));
    }

    @Test
    public void qqRewardIsAdShowAnswersReady() {
        start();
        QQAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(QQ_REWARD, "onIsAdJni"));
    }

    @Test
    public void qqRewardTappedTwiceGivesOneRewardAndLoadsTheNextAd() {
        start();
        QQAdRewardManager reward = QQAdRewardManager.getInstance();
        reward.clickAdShow();
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(QQ_REWARD, "onClickAdJni"));
        reward.isAdShow();
        assertEquals(1, NativeSide.count(QQ_REWARD, "onIsAdJni"));
    }

    @Test
    public void qqRewardAdAtItsExpiryLessTheBufferIsNeitherShownNorReadyButReloaded() {
        start();
        QQAdRewardManager reward = QQAdRewardManager.getInstance();
        // Validity is 30 minutes, so this is 1,799,000 ms after the load. The ad already counts as
        // expired here, and the tap shows nothing.
        Duration expiry = Duration.ofMillis(RewardVideoAD.VALIDITY_MILLIS - 1000);
        shadowOf(Looper.getMainLooper()).idleFor(expiry);
        reward.clickAdShow();
        idle();
        assertEquals(0, NativeSide.count(QQ_REWARD, "onClickAdJni"));
        // The reloaded ad is aged the same way, so the readiness check that follows gets no
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(expiry);
        reward.isAdShow();
        assertEquals(0, NativeSide.count(QQ_REWARD, "onIsAdJni"));
        idle();
        reward.isAdShow();
        assertEquals(1, NativeSide.count(QQ_REWARD, "onIsAdJni"));
        // Three loads in all: the first one, the reload after the expired tap, and the reload
        // after the expired readiness check.
        assertEquals(3, logs(QQ_REWARD, "onADLoad"));
    }

    @Test
    public void qqRewardLoadWithNoAdIsLoadedAgain() {
        // The first reward load finds no ad. The readiness answer after start shows that the
        // manager loaded again.
        RewardVideoAD.noFillLoads = 1;
        start();
        QQAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(QQ_REWARD, "onIsAdJni"));
    }

    @Test
    public void ttRewardIsAdShowAnswersReady() {
        start();
        TTAdRewardManager.getInstance().isAdShow();
        assertEquals(1, NativeSide.count(TT_REWARD, "onIsAdJni"));
    }

    @Test
    public void ttRewardTapGivesOneRewardAndLoadsTheNextAd() {
        start();
        TTAdRewardManager reward = TTAdRewardManager.getInstance();
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(TT_REWARD, "onClickAdJni"));
        reward.isAdShow();
        assertEquals(1, NativeSide.count(TT_REWARD, "onIsAdJni"));
    }

    @Test
    public void ttRewardTapWithNoAdLoadedStartsALoadAndTheNextTapShows() {
        start();
        TTAdRewardManager reward = TTAdRewardManager.getInstance();
        reward.clickAdShow();
        // Both taps run before the looper, so only the first posted play can reach the native
        // side.
        reward.clickAdShow();
        idle();
        assertEquals(1, NativeSide.count(TT_REWARD, "onClickAdJni"));
        assertEquals(3, logs(TT_REWARD, "AddNew"));
        reward.clickAdShow();
        idle();
        assertEquals(2, NativeSide.count(TT_REWARD, "onClickAdJni"));
    }
}
