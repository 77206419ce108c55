package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example, run by the README's start command: Android launches AppActivity, then the game
 * asks both reward managers for an ad and taps all three. The managers' logs and what the native side
 * received go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();

        QQAdRewardManager.getInstance().isAdShow();
        TTAdRewardManager.getInstance().isAdShow();
        QQAdInterstitialManager.getInstance().clickAdShow();
        QQAdRewardManager.getInstance().clickAdShow();
        TTAdRewardManager.getInstance().clickAdShow();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("The native side received:");
        for (String tag : new String[] {QQAdInterstitialManager.LOG_TAG, QQAdRewardManager.LOG_TAG, TTAdRewardManager.LOG_TAG}) {
            System.out.println("  " + tag + ": initJni " + NativeSide.count(tag, "initJni")
                    + ", onIsAdJni (ad ready) " + NativeSide.count(tag, "onIsAdJni")
                    + ", onClickAdJni (reward or close) " + NativeSide.count(tag, "onClickAdJni"));
        }
    }
}
