// Stand-in for the game's C++ library, which is not part of this project: Robolectric shadows of the
// three managers' native methods, registered in robolectric.properties. They play the game's part:
// each call is recorded as "<manager's LOG_TAG> <method>" and printed. As a ShadowProvider (see
// META-INF/services) it is reset between tests, which clears the record.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

@DoNotInstrument
public class NativeSide implements ShadowProvider {
    private static final List<String> calls = new ArrayList<>();

    public static int count(String logTag, String method) {
        return Collections.frequency(calls, logTag + " " + method);
    }

    private static void call(String logTag, String method) {
        calls.add(logTag + " " + method);
        System.out.println("native side <- " + logTag + " " + method);
    }

    @Override
    public void reset(ClassTracker classTracker) {
        calls.clear();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return List.of();
    }

    // Each shadow declares its own methods: Robolectric ignores @Implementation methods inherited
    // from a superclass.
    @Implements(QQAdInterstitialManager.class)
    public static class Interstitial {
        @Implementation
        protected void initJni() {
            call(QQAdInterstitialManager.LOG_TAG, "initJni");
        }

        @Implementation
        protected void onClickAdJni() {
            call(QQAdInterstitialManager.LOG_TAG, "onClickAdJni");
        }
    }

    @Implements(QQAdRewardManager.class)
    public static class QQReward {
        @Implementation
        protected void initJni() {
            call(QQAdRewardManager.LOG_TAG, "initJni");
        }

        @Implementation
        protected void onClickAdJni() {
            call(QQAdRewardManager.LOG_TAG, "onClickAdJni");
        }

        @Implementation
        protected void onIsAdJni() {
            call(QQAdRewardManager.LOG_TAG, "onIsAdJni");
        }
    }

    @Implements(TTAdRewardManager.class)
    public static class TTReward {
        @Implementation
        protected void initJni() {
            call(TTAdRewardManager.LOG_TAG, "initJni");
        }

        @Implementation
        protected void onClickAdJni() {
            call(TTAdRewardManager.LOG_TAG, "onClickAdJni");
        }

        @Implementation
        protected void onIsAdJni() {
            call(TTAdRewardManager.LOG_TAG, "onIsAdJni");
        }
    }
}
