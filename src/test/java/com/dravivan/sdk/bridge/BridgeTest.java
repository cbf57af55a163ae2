/*
 * Tests UnityBannerAd, UnityInteractAd and UnityRewardAd against the SDK stubs. Each load or show
 * goes through UnityThread.call. The tests then check the views added to the activity's content
 * frame, their layout params, the events logged for SdkBridgeEvents and the booleans the shared
 * listener received. Failure events carry the text that Utils.buildMsg makes: ad unit id, code and
 * message joined by "|".
 */
package com.dravivan.sdk.bridge;

import static com.bririlor.applovinanymanagersdk.UnityThread.call;
import static com.bririlor.applovinanymanagersdk.UnityThread.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.banner.BannerAd;
import com.dravivan.sdk.ad.interact.InteractAd;
import com.dravivan.sdk.bridge.banner.UnityBannerAd;
import com.dravivan.sdk.bridge.interact.UnityInteractAd;
import com.dravivan.sdk.bridge.video.UnityRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private Activity activity;
    private FrameLayout root;
    private final List<Boolean> finished = new ArrayList<>();
    /**
     * The method reference appends every onLoadFinished result to finished, in call order.
     */
    private final AdLoadListener listener = finished::add;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The content frame where the tests look for the views the bridge adds.
        root = activity.findViewById(android.R.id.content);
    }

    private View lastRootView() {
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void bannerIsPlacedOnTopAndReported() throws InterruptedException {
        call(() -> new UnityBannerAd().load(activity, "banner-unit", UnityBannerAd.POSITION_TOP, listener));
        View banner = lastRootView();
        assertEquals(BannerAd.class, banner.getClass());
        assertEquals(Gravity.TOP, params(banner).gravity);
        // A successful load gives two events, ready and then showed, and a single true to the
        // listener.
        assertEquals(Arrays.asList("SdkBridgeEvents.onBannerAdReadyEvent: banner-unit",
                "SdkBridgeEvents.onBannerAdShowedEvent: banner-unit"), received());
        assertEquals(Arrays.asList(true), finished);
    }

    @Test
    public void bannerReloadedOrReleasedFromUnityLeavesTheScreen() throws InterruptedException {
        UnityBannerAd banner = new UnityBannerAd();
        // 7 is not POSITION_TOP, and the bridge places such a banner at the bottom.
        call(() -> banner.load(activity, "banner-unit", 7, listener));
        assertEquals(Gravity.BOTTOM, params(lastRootView()).gravity);
        int withBanner = root.getChildCount();
        // Reloading the same UnityBannerAd swaps the banner, so the child count stays the same;
        // release then removes it.
        call(() -> banner.load(activity, "banner-unit", UnityBannerAd.POSITION_TOP, listener));
        assertEquals(withBanner, root.getChildCount());
        call(banner::release);
        assertEquals(withBanner - 1, root.getChildCount());
    }

    @Test
    public void bannerFailuresReachUnity() throws InterruptedException {
        // An empty ad unit id fails the load with code 204, and the listener gets false. An
        // application context loads but cannot show, which gives ready and then a show failure
        // with code 310, and the listener gets true.
        call(() -> new UnityBannerAd().load(activity, "", UnityBannerAd.POSITION_TOP, listener));
        call(() -> new UnityBannerAd().load(activity.getApplicationContext(), "banner-unit", UnityBannerAd.POSITION_TOP, listener));
        assertEquals(Arrays.asList("SdkBridgeEvents.onBannerAdFailedEvent: |204|no ad unit id",
                "SdkBridgeEvents.onBannerAdReadyEvent: banner-unit",
                "SdkBridgeEvents.onBannerAdShowFailedEvent: banner-unit|310|error 310"), received());
        assertEquals(Arrays.asList(false, true), finished);
    }

    @Test
    public void interactAdIsPlacedWhereUnityAsks() throws InterruptedException {
        // The four numbers become width, height, left margin and top margin, kept as the pixel
        // values given.
        call(() -> new UnityInteractAd().load(activity, "interact-unit", 100, 50, 10, 20, listener));
        View interact = lastRootView();
        assertEquals(InteractAd.class, interact.getClass());
        FrameLayout.LayoutParams params = params(interact);
        assertEquals(Arrays.asList(100, 50, 10, 20), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        assertEquals(Arrays.asList("SdkBridgeEvents.onInteractAdReadyEvent: interact-unit"), received());
        assertEquals(Arrays.asList(true), finished);
    }

    @Test
    public void interactAdStaysOnScreenAndIgnoresALoadWhilePending() throws InterruptedException {
        UnityInteractAd interactAd = new UnityInteractAd();
        // The ad is asked for at left width - 60 and top -5, and is moved to fit on screen. The
        // left margin becomes width - 100, so all of its 100 px width is visible, and the top
        // margin is raised to 0. On a 320 px screen, 260 would become 220.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        call(() -> {
            interactAd.load(activity, "interact-unit", 100, 50, width - 60, -5, listener);
            // This second load comes before the first answer, so it is ignored: only interact-unit
            // reports, and the listener hears just once.
            interactAd.load(activity, "other-unit", 100, 50, 0, 0, listener);
        });
        FrameLayout.LayoutParams params = params(lastRootView());
        assertEquals(width - 100, params.leftMargin);
        assertEquals(0, params.topMargin);
        assertEquals(Arrays.asList("SdkBridgeEvents.onInteractAdReadyEvent: interact-unit"), received());
        assertEquals(Arrays.asList(true), finished);
    }

    @Test
    public void interactAdFailuresReachUnity() throws InterruptedException {
        // Failures follow the banner's pattern: 204 and false for an empty id, then ready and an
        // entrance show failure with 310 for an application context.
        call(() -> new UnityInteractAd().load(activity, "", 100, 50, 0, 0, listener));
        call(() -> new UnityInteractAd().load(activity.getApplicationContext(), "interact-unit", 100, 50, 0, 0, listener));
        assertEquals(Arrays.asList("SdkBridgeEvents.onInteractAdFailedEvent: |204|no ad unit id",
                "SdkBridgeEvents.onInteractAdReadyEvent: interact-unit",
                "SdkBridgeEvents.onInteractAdEntranceShowFailedEvent: interact-unit|310|error 310"), received());
        assertEquals(Arrays.asList(false, true), finished);
    }

    @Test
    public void interactAdReloadedOrReleasedFromUnityLeavesTheScreen() throws InterruptedException {
        UnityInteractAd interactAd = new UnityInteractAd();
        call(() -> interactAd.load(activity, "interact-unit", 100, 50, 0, 0, listener));
        call(() -> interactAd.load(activity, "other-unit", 100, 50, 0, 0, listener));
        // Views are tagged with their ad unit id. The reload removes the old view, and release
        // removes the new one.
        assertNull(root.findViewWithTag("interact-unit"));
        assertNotNull(root.findViewWithTag("other-unit"));
        call(interactAd::release);
        assertNull(root.findViewWithTag("other-unit"));
    }

    @Test
    public void rewardedVideoEventsReachUnity() throws InterruptedException {
        // showAd with the id given to loadAd shows that ad. Its events run from showed to closed,
        // following the MAX rewarded stub's order.
        call(() -> UnityRewardAd.loadAd("rewarded-unit"));
        call(() -> UnityRewardAd.showAd("rewarded-unit"));
        assertEquals(Arrays.asList("SdkBridgeEvents.onRewardedVideoAdLoadSuccessEvent: rewarded-unit",
                "SdkBridgeEvents.onRewardedVideoAdShowedEvent: rewarded-unit",
                "SdkBridgeEvents.onRewardedVideoAdStartedEvent: rewarded-unit",
                "SdkBridgeEvents.onRewardedVideoAdCompletedEvent: rewarded-unit",
                "SdkBridgeEvents.onRewardedVideoAdRewardedEvent: rewarded-unit",
                "SdkBridgeEvents.onRewardedVideoAdClosedEvent: rewarded-unit"), received());
    }

    @Test
    public void rewardedVideoFailuresReachUnityWithTheirError() throws InterruptedException {
        call(() -> UnityRewardAd.loadAd(""));
        // Showing an id that was never loaded gives a show failure with code 301.
        call(() -> UnityRewardAd.showAd("never-loaded"));
        assertEquals(Arrays.asList("SdkBridgeEvents.onRewardedVideoAdLoadFailedEvent: |204|no ad unit id",
                "SdkBridgeEvents.onRewardedVideoAdShowFailedEvent: never-loaded|301|no ad loaded"), received());
    }
}
