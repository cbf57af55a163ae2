/*
 * Tests AnyManagerUnity against the APS and MAX stubs. Each test drives the plug-in through
 * UnityThread.call and checks three things: the events logged for Unity, the MAX log lines that
 * show which bid parameters reached a load, and the views added to the activity's content frame.
 * setUp clears the static ads and first-load flags, so every test starts with fresh loads, and it
 * names "AdsManager" as the callback object. Answers arrive only when call idles the main looper,
 * so each assertion sees every event of the calls made before it.
 */
package com.bririlor.applovinanymanagersdk;

import static com.bririlor.applovinanymanagersdk.UnityThread.call;
import static com.bririlor.applovinanymanagersdk.UnityThread.messages;
import static com.bririlor.applovinanymanagersdk.UnityThread.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnyManagerUnityTest {
    private Activity activity;

    @Before
    public void setUp() throws InterruptedException {
        // The plug-in keeps its ads in static fields, which outlive a test.
        AnyManagerUnity.interstitialAd = null;
        AnyManagerUnity.rewardedAd = null;
        // With these true, the next interstitial and rewarded loads ask APS for a bid first;
        // onlyTheFirstLoadBidsAndAFailedBidStillLoadsMax relies on this.
        AnyManagerUnity.isAPSInterstitialFirstLoad = true;
        AnyManagerUnity.isAPSRewardedFirstLoad = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        call(() -> AnyManagerUnity.assignCallBack(activity, "AdsManager"));
    }

    /**
     * The view added last to the content frame, where the banner tests look for the plug-in's
     * newest banner.
     */
    private View lastContentView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * On an empty list this throws, so a test fails if no line was logged under the tag.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void maxEventsGoToTheAssignedCallBackObject() throws InterruptedException {
        call(() -> AnyManagerUnity.assignCallBack(activity, "Other"));
        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "inter-unit", "inter-slot"));
        // Only the second assignment counts: the event carries "Other" as its object, not
        // "AdsManager".
        assertEquals(Arrays.asList("Other.onInterstitialAdLoaded: "), received());
    }

    @Test
    public void initAPSLetsBidsReachMax() throws InterruptedException {
        call(() -> AnyManagerUnity.initAPS(activity, "app-key", true));
        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "inter-unit", "inter-slot"));
        String ad = last(messages("Max Interstitial"));
        // The key amazon_ad_response, holding the stubbed DTBAdResponse text, shows that the bid
        // reached the MAX load as a local extra parameter.
        assertTrue(ad, ad.contains("amazon_ad_response=DTBAdResponse for slot inter-slot"));
    }

    /**
     * xhdpi has a density of 2, so the 320x50 dp size of MaxAdFormat.BANNER becomes 640x100
     * pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerIsPlacedInPixelsMovedToTheSafeAreaAndLoaded() throws InterruptedException {
        call(() -> AnyManagerUnity.initAPS(activity, "app-key", true));
        call(() -> AnyManagerUnity.setSafeArea(activity, 10, 20));
        call(() -> AnyManagerUnity.loadAPSBannerAd(activity, "banner-unit", "banner-slot", "LEFT", "BOTTOM", true));

        View banner = lastContentView();
        assertTrue(banner instanceof MaxAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        // The safe-area values 10 and 20 arrive unchanged as translations, so setSafeArea takes
        // pixels. In dp at density 2 they would be 20 and 40.
        assertEquals(10f, banner.getTranslationX(), 0);
        assertEquals(20f, banner.getTranslationY(), 0);
        assertEquals(Arrays.asList("AdsManager.onAdLoaded: "), received());
        // The bid is made for the dp size, 320x50, while the view itself is sized in pixels.
        assertTrue(last(messages("Max Banner")).contains("amazon_ad_response=DTBAdResponse for slot banner-slot (320x50)"));
    }

    @Test
    public void bannerGravityFollowsThePositionPairAndEachLoadReplacesTheBanner() throws InterruptedException {
        // Each row holds the horizontal name, the vertical name and the expected gravity. The last
        // row passes lower-case, swapped names, which shows that unrecognised names give
        // CENTER_HORIZONTAL | TOP.
        Object[][] cases = {
                {"CENTER", "CENTER", Gravity.CENTER},
                {"CENTER", "TOP", Gravity.CENTER_HORIZONTAL | Gravity.TOP},
                {"CENTER", "BOTTOM", Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM},
                {"LEFT", "CENTER", Gravity.CENTER_VERTICAL | Gravity.LEFT},
                {"LEFT", "TOP", Gravity.TOP | Gravity.LEFT},
                {"LEFT", "BOTTOM", Gravity.BOTTOM | Gravity.LEFT},
                {"RIGHT", "CENTER", Gravity.CENTER_VERTICAL | Gravity.RIGHT},
                {"RIGHT", "TOP", Gravity.TOP | Gravity.RIGHT},
                {"RIGHT", "BOTTOM", Gravity.BOTTOM | Gravity.RIGHT},
                {"bottom", "right", Gravity.CENTER_HORIZONTAL | Gravity.TOP},
        };
        // Every load in the loop uses the same activity, so each load must remove the previous
        // banner; the child count of 1 after the loop checks this.
        for (Object[] c : cases) {
            call(() -> AnyManagerUnity.loadAPSBannerAd(activity, "banner-unit", "banner-slot", (String) c[0], (String) c[1], false));
            View banner = lastContentView();
            assertEquals(c[0] + " " + c[1], c[2], ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
            assertEquals(0f, banner.getTranslationY(), 0);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void bannerLoadFailureReachesUnity() throws InterruptedException {
        // An empty ad unit id makes the MAX banner stub fail its load, and the plug-in forwards
        // this as onBannerAdLoadFailed.
        call(() -> AnyManagerUnity.loadAPSBannerAd(activity, "", "banner-slot", "CENTER", "TOP", false));
        assertEquals(Arrays.asList("AdsManager.onBannerAdLoadFailed: "), received());
    }

    @Test
    public void interstitialShowsOnlyWhenReady() throws InterruptedException {
        // Before any load, a show sends nothing to Unity.
        call(() -> AnyManagerUnity.showInterstitial(activity));
        assertTrue(received().isEmpty());

        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "inter-unit", "inter-slot"));
        call(() -> AnyManagerUnity.showInterstitial(activity));
        // The second show finds the interstitial no longer ready, because the stub clears its ad
        // once shown, so only one displayed and hidden pair appears.
        call(() -> AnyManagerUnity.showInterstitial(activity));
        assertEquals(Arrays.asList("AdsManager.onInterstitialAdLoaded: ", "AdsManager.onInterstitialAdDisplayed: ",
                "AdsManager.onInterstitialAdHidden: "), received());
    }

    @Test
    public void rewardedShowRewardsTheUser() throws InterruptedException {
        call(() -> AnyManagerUnity.loadAPSRewardedAd(activity, "rewarded-unit", "rewarded-slot"));
        call(() -> AnyManagerUnity.showRewarded(activity));
        // The rewarded stub fires started, completed and rewarded between displayed and hidden.
        // The repeated show adds no events.
        call(() -> AnyManagerUnity.showRewarded(activity));
        assertEquals(Arrays.asList("AdsManager.onRewardedAdLoaded: ", "AdsManager.onRewardedAdDisplayed: ",
                "AdsManager.onRewardedVideoStarted: ", "AdsManager.onRewardedVideoCompleted: ",
                "AdsManager.onRewardedAdUserRewarded: ", "AdsManager.onRewardedAdHidden: "), received());
    }

    @Test
    public void onlyTheFirstLoadBidsAndAFailedBidStillLoadsMax() throws InterruptedException {
        // An empty app key makes every bid fail with "no app key registered". Both first loads
        // still reach MAX, carrying amazon_ad_error instead of a response.
        call(() -> AnyManagerUnity.initAPS(activity, "", false));
        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "inter-unit", "inter-slot"));
        call(() -> AnyManagerUnity.loadAPSRewardedAd(activity, "first-load-unit", "rewarded-slot"));
        assertTrue(last(messages("Max Interstitial")).contains("amazon_ad_error=AdError: no app key registered"));
        assertTrue(last(messages("Max Rewarded")).contains("amazon_ad_error=AdError: no app key registered"));

        // Even with a registered key, these second loads carry no amazon_ad_response, because the
        // first-load flags are spent. Four Unity events for four loads show that each load still
        // reached Unity.
        call(() -> AnyManagerUnity.initAPS(activity, "app-key", false));
        call(() -> AnyManagerUnity.loadAPSInterstitialAd(activity, "inter-unit", "inter-slot"));
        call(() -> AnyManagerUnity.loadAPSRewardedAd(activity, "first-load-unit", "rewarded-slot"));
        assertFalse(last(messages("Max Interstitial")).contains("amazon_ad_response"));
        assertFalse(last(messages("Max Rewarded")).contains("amazon_ad_response"));
        assertEquals(4, received().size());
    }

    @Test
    public void enableLogsSetsAudienceNetworkDebugAndLdu() {
        // Called directly, without UnityThread.call. The AdSettings log lines show the Audience
        // Network settings it makes.
        AppLovinAnyManagerSDK.enableLogs(activity);
        assertEquals(Arrays.asList("debug build: true", "data processing options: [LDU] 0 0"), messages("AdSettings"));
    }
}
