/*
 * Runs every plug-in entry point once under Robolectric. Each call goes through UnityThread.call,
 * so it starts on a thread of its own, and the main looper then delivers what the stubbed SDKs
 * posted. The AnyManagerUnity calls keep the order a game needs: the callback object is named
 * first, APS is set up before the loads that ask it for bids, and each show follows its load. The
 * bridge ads then report to the listener below and as events to the SdkBridgeEvents object.
 */
package com.bririlor.applovinanymanagersdk;

import static com.bririlor.applovinanymanagersdk.UnityThread.call;

import android.app.Activity;

import com.dravivan.sdk.bridge.AdLoadListener;
import com.dravivan.sdk.bridge.banner.UnityBannerAd;
import com.dravivan.sdk.bridge.interact.UnityInteractAd;
import com.dravivan.sdk.bridge.video.UnityRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: calls each entry point once, from a thread of its own as a Unity script
 * would, and prints the log, where "Unity" lines are what the game receives.
 * Run: mvn -B -ntp test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws InterruptedException {
        // Sends Robolectric's log to standard output, so the logged lines, the "Unity" ones among
        // them, show up when the test runs.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadListener listener = success -> System.out.println("Unity: onLoadFinished(" + success + ")");

        // Must come first: later MAX events are sent to the object named here.
        call(() -> AnyManagerUnity.assignCallBack(activity, "AdsManager"));
        call(() -> AnyManagerUnity.initAPS(activity, "example-app-key", true));
        call(() -> AnyManagerUnity.setSafeArea(activity, 0, 24));
        call(() -> AnyManagerUnity.loadAPSBannerAd(activity, "banner-unit", "banner-slot", "CENTER", "BOTTOM", true));
        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "interstitial-unit", "interstitial-slot"));
        call(() -> AnyManagerUnity.showInterstitial(activity));
        call(() -> AnyManagerUnity.loadAPSRewardedAd(activity, "rewarded-unit", "rewarded-slot"));
        call(() -> AnyManagerUnity.showRewarded(activity));
        call(() -> AppLovinAnyManagerSDK.enableLogs(activity));

        call(() -> new UnityBannerAd().load(activity, "bridge-banner-unit", UnityBannerAd.POSITION_TOP, listener));
        call(() -> new UnityInteractAd().load(activity, "bridge-interact-unit", 120, 120, 20, 200, listener));
        call(() -> UnityRewardAd.loadAd("bridge-rewarded-unit"));
        call(() -> UnityRewardAd.showAd("bridge-rewarded-unit"));
    }
}
