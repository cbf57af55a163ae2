/*
 * Static bridge that Unity calls to load and show banner, interstitial and rewarded ads through
 * AppLovin MAX, each first bidding through Amazon APS. Every public method posts its work to the
 * activity's UI thread with runOnUiThread. Because those posts run in the order they were made, an
 * assignCallBack or setSafeArea call made before a load takes effect before that load runs. Ad
 * events return to Unity through UnitySendMessage, targeted at the object named in UnityCallBack,
 * with an empty message string. State is shared through static fields: the current banner view,
 * the interstitial and rewarded instances, their first-load flags, and the stored banner offset.
 */
package com.bririlor.applovinanymanagersdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkUtils;
import com.unity3d.player.UnityPlayer;

public class AnyManagerUnity {
    // Banner
    public static MaxAdView adView;


    //Interstitial
    static MaxInterstitialAd interstitialAd;
    /**
     * Starts true. While it is true, the next loadAPSInterstitialAd run takes the full path: it
     * creates the ad if needed, sets the listener and runs the APS bid. After that run, loads call
     * interstitialAd.loadAd directly with no new bid. The field is public, so setting it back to
     * true sends the next load through the full path again.
     */
    public static boolean isAPSInterstitialFirstLoad = true;


    //Rewarded
    static MaxRewardedAd rewardedAd;
    /**
     * Same role as isAPSInterstitialFirstLoad, for loadAPSRewardedAd and rewardedAd.
     */
    public static boolean isAPSRewardedFirstLoad = true;

    // Unity
    public static String UnityCallBack;

    // Safe Area
    private static float safeAreaX;
    /**
     * safeAreaX and safeAreaY start at 0. setSafeArea writes them on the UI thread and
     * setAbsolutePosition reads them. View.setX and setY treat them as pixels.
     */
    private static float safeAreaY;

    // Native
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private int retryAttempt;
    private boolean isShowAPSAd = true;


    // ----- Unity Callback -----

    public static void assignCallBack(final Activity activity, final String callback) {
        // Posted to the UI thread like the load methods, so the name is already assigned when a
        // load posted later from the same thread runs and its events fire.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityCallBack = callback;
                Log.d("CallBack", "Unity CallBack Object Assigned!");

            }
        });

    }


    // APS setup for Mediation
    public static void initAPS(final Activity activity, final String AmazonKey, final boolean TestMode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registers the app key, then marks the SDK as mediated by MAX and allows MRAID
                // 1.0 to 3.0 under the custom policy. The single TestMode flag switches on both
                // test ads and verbose logging.
                AdRegistration.getInstance(AmazonKey, activity);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                AdRegistration.enableTesting(TestMode);
                AdRegistration.enableLogging(TestMode);
            }
        });
    }

    // Function to convert dp to pixels based on screen resolution
    private static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        // applyDimension multiplies dp by the display density. For example, 50 dp at density 2.75
        // gives 137.5, which the cast cuts to 137.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // Any result below 1, including those from 0 or negative dp, becomes 1, so this never
        // returns a size of 0.
        return (int)((px < 1) ? 1 : px);
    }

    /**
     * Convert Dp value to Pixel based on devices screen resolution
     *
     * @param context
     * @param dp
     * @return int
     */
    private static int dpToPx(Context context, int dp) {
        // Fills the metrics from the default display through WindowManager, then hands them to the
        // DisplayMetrics overload for the conversion.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return dpToPx(displayMetrics, dp);
    }

    /**
     * Set the safe area offset used to position the banner.
     *
     * @param activity
     * @param x
     * @param y
     */
    public static void setSafeArea(final Activity activity, final float x, final float y) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored only, not applied: a banner already on screen keeps its position until
                // loadAPSBannerAd runs again with safeArea true.
                safeAreaX = x;
                safeAreaY = y;
                Log.d("Safe Area", "safe area set");

            }
        });
    }

    // Move the view to the stored safe area offset
    public static void setAbsolutePosition(View view) {
        // setX and setY set the translation to the given value minus the view's current left and
        // top. For a view that has not been laid out yet, left and top are 0, so the offset is
        // added to wherever gravity places the view.
        view.setX(safeAreaX);
        view.setY(safeAreaY);
    }

    /**
     * HorizontalPos must be LEFT, CENTER or RIGHT and VerticalPos TOP, CENTER or BOTTOM, matched
     * case-sensitively. Any other pair places the banner top center. Neither may be null, since
     * equals is called on them. Each call takes the previous MaxAdView off the screen and destroys
     * it, then builds and adds a new one in the adView reference.
     */
    public static void loadAPSBannerAd(final Activity activity, final String applovinBannerAdUnit, final String amazonAdSlotID, final String HorizontalPos, final String VerticalPos, final boolean safeArea)
    {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The old banner is detached from its parent before it is destroyed and replaced.
                // Repeated calls therefore leave only the newest banner in the content view.
                if (adView != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                    adView.destroy();
                }
                adView = new MaxAdView(applovinBannerAdUnit, activity);
                adView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {

                        // Unlike the other banner events, the loaded event goes to Unity under the
                        // plain name onAdLoaded, with no Banner prefix, so the Unity handler must
                        // use that name.
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onAdLoaded", "");

                        Log.d("Max Banner", "onBannerAdLoaded");
                        Log.d("Max Banner", ad.toString());

                    }

                    // Banner displayed and hidden events are not forwarded to Unity.
                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onBannerAdClicked", "");
                        Log.d("Max Banner", "onAdClicked");

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onBannerAdLoadFailed", "");
                        Log.e("Max Banner", "Max Banner Ad Failed to Load");
                        Log.e("Max Banner", maxError.toString());
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onBannerAdDisplayFailed", "");
                        Log.e("Max Banner", "Max Banner Ad Failed to Display");
                        Log.e("Max Banner", error.toString());
                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onBannerAdExpanded", "");
                        Log.d("Max Banner", "Max Banner Ad Expanded");
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                        UnityPlayer.UnitySendMessage(UnityCallBack, "onBannerAdCollapsed", "");
                        Log.d("Max Banner", "Max Banner Ad Collapsed");
                    }

                });
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


                // The format size is in dp, for example 320 by 50. The APS slot gets those dp
                // numbers unchanged, while the view is sized in pixels below: at density 3 that is
                // 960 by 150.
                AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
                DTBAdSize amazonSlot = new DTBAdSize(size.getWidth(), size.getHeight(), amazonAdSlotID);
                DTBAdRequest amazonAdRequest = new DTBAdRequest();
                amazonAdRequest.setSizes(amazonSlot);

                int width = dpToPx(activity, size.getWidth());
                int height = dpToPx(activity, size.getHeight());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( width, height);

                // LEFT and RIGHT map to absolute gravities, so they are not mirrored in
                // right-to-left layouts.
                if(HorizontalPos.equals("CENTER") && VerticalPos.equals("CENTER"))
                {
                    layoutParams.gravity = Gravity.CENTER;
                } else if (HorizontalPos.equals("CENTER") && VerticalPos.equals("TOP"))
                {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                }
                else if (HorizontalPos.equals("CENTER") && VerticalPos.equals("BOTTOM"))
                {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
                else if (HorizontalPos.equals("LEFT") && VerticalPos.equals("CENTER"))
                {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                }
                else if (HorizontalPos.equals("LEFT") && VerticalPos.equals("TOP"))
                {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                }
                else if (HorizontalPos.equals("LEFT") && VerticalPos.equals("BOTTOM"))
                {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                }
                else if (HorizontalPos.equals("RIGHT") && VerticalPos.equals("CENTER"))
                {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                }
                else if (HorizontalPos.equals("RIGHT") && VerticalPos.equals("TOP"))
                {
                    layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                }
                else if (HorizontalPos.equals("RIGHT") && VerticalPos.equals("BOTTOM"))
                {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
                else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                }



                // addContentView adds the banner as an extra layer above the activity's existing
                // content, with the pixel size and gravity computed above.
                activity.addContentView(adView, layoutParams);

                if(safeArea)
                {
                    // The view was just created and has not been laid out, so the offset becomes a
                    // translation on top of its gravity position. For example, y = -60 on a BOTTOM
                    // banner draws it 60 px higher.
                    setAbsolutePosition(adView);
                }



                // The APS bid runs first, and MAX loads in both outcomes. The response or the
                // error is passed under a fixed key, so the APS result reaches MAX either way.
                // Keep the key names unchanged. The callbacks load the view built here, even when a
                // later call has replaced adView.
                final MaxAdView bannerView = adView;
                amazonAdRequest.loadAd(new DTBAdCallback() {

                    @Override
                    public void onFailure(AdError amazonError) {

                        // The failure and the success are passed under different keys. Either way
                        // loadAd runs, so a failed bid does not stop the MAX load.
                        bannerView.setLocalExtraParameter("amazon_ad_error", amazonError);
                        bannerView.loadAd();
                        Log.e("Amazon Banner", "Amazon Banner on Failed");
                        Log.e("Amazon Banner", amazonError.toString());

                    }

                    @Override
                    public void onSuccess(DTBAdResponse amazonAdResponse) {

                        bannerView.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
                        bannerView.loadAd();
                        Log.d("Amazon Banner", "Amazon Banner on Success");
                        Log.d("Amazon Banner", amazonAdResponse.toString());
                    }

                });

            }
        });

    }


    // Load Interstitial Ad + APS
    public static void loadAPSInterstitialAd(final Activity activity, final String applovinInterstitialAdUnit, final String amazonAdSlotID)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The flag is cleared at once, so only this one run performs creation, listener
                // setup and the APS bid. Any later call goes to the else branch, even if this bid
                // has not finished yet.
                if (isAPSInterstitialFirstLoad) {
                    isAPSInterstitialFirstLoad = false;




                    // An existing instance is kept, so the ad unit passed in is used only when no
                    // interstitial exists yet.
                    if(interstitialAd == null)
                    {
                        interstitialAd = new MaxInterstitialAd(applovinInterstitialAdUnit, activity);
                    }
                    DTBAdRequest loader = new DTBAdRequest();

                    // The listener is attached before the bid starts, so it is already in place
                    // when either APS callback calls loadAd.
                    interstitialAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            Log.d("Max Interstitial", "Interstitial onAdLoaded");
                            Log.d("Max Interstitial", ad.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdLoaded", "");
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            Log.d("Max Interstitial", "Interstitial onAdDisplayed");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdDisplayed", "");
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            Log.d("Max Interstitial", "Interstitial onAdHidden");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdHidden", "");
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                            Log.d("Max Interstitial", "Interstitial onAdClicked");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdClicked", "");
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            Log.e("Max Interstitial", "Interstitial onAdLoadFailed");
                            Log.e("Max Interstitial", error.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdLoadFailed", "");
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            Log.e("Max Interstitial", "Interstitial onAdDisplayFailed");
                            Log.e("Max Interstitial", error.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onInterstitialAdDisplayFailed", "");

                        }
                    });


                    // The interstitial APS size takes only the slot ID, with no dimensions.
                    loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(amazonAdSlotID));
                    loader.loadAd(new DTBAdCallback() {
                        @Override
                        public void onFailure(AdError amazonError) {
                            // These callbacks read the static field when they run, so they load
                            // whatever instance interstitialAd holds at that moment.
                            interstitialAd.setLocalExtraParameter("amazon_ad_error", amazonError);
                            interstitialAd.loadAd();
                            Log.e("Amazon Interstitial", "onFailure");
                            Log.e("Amazon Interstitial", amazonError.toString());
                        }

                        @Override
                        public void onSuccess(DTBAdResponse amazonAdResponse) {

                            interstitialAd.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
                            interstitialAd.loadAd();
                            Log.i("Amazon Interstitial", "onSuccess");
                            Log.d("Amazon Interstitial", amazonAdResponse.toString());
                        }
                    });

                } else {

                    // Reloads the same instance with no new APS bid and no new extra parameter set
                    // here. Unity is told the result through the listener set on the first load.
                    interstitialAd.loadAd();

                }

            }
        });



    }

    // Show Interstitial Ad
    public static void showInterstitial(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if no interstitial exists or none is loaded, and sends no message
                // to Unity in that case. Readiness is signalled earlier by onInterstitialAdLoaded.
                if (interstitialAd != null && interstitialAd.isReady())
                {
                    interstitialAd.showAd();
                }
            }
        });


    }





    // Load Rewarded Ad + APS
    public static void loadAPSRewardedAd(Activity activity, final String applovinRewardedAdUnit, final String amazonAdSlotID)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isAPSRewardedFirstLoad) {
                    isAPSRewardedFirstLoad = false;

                    if(rewardedAd == null)
                    {
                        // The rewarded object comes from the SDK's getInstance factory instead of
                        // a constructor, and is created only when rewardedAd is still null.
                        rewardedAd = MaxRewardedAd.getInstance(applovinRewardedAdUnit, activity);
                    }
                    DTBAdRequest loader = new DTBAdRequest();


                    rewardedAd.setListener(new MaxRewardedAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                            Log.d("Max Rewarded", "Rewarded onAdLoaded");
                            Log.d("Max Rewarded", ad.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdLoaded", "");


                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            // rewarded ad displayed
                            Log.d("Max Rewarded", "Rewarded onAdDisplayed");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdDisplayed", "");

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            Log.d("Max Rewarded", "Rewarded onAdHidden");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdHidden", "");

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {


                            Log.d("Max Rewarded", "Rewarded onAdClicked");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdClicked", "");

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {


                            Log.e("Max Rewarded", "Rewarded onAdLoadFailed");
                            Log.e("Max Rewarded", error.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdLoadFailed", "");
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            Log.e("Max Rewarded", "Rewarded onAdDisplayFailed");
                            Log.e("Max Rewarded", error.toString());
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdDisplayFailed", "");

                        }

                        @Override
                        public void onUserRewarded(MaxAd ad, MaxReward reward) {

                            Log.d("Max Rewarded", "Rewarded onUserRewarded");
                            // The MaxReward amount and label are not passed on. Unity gets only
                            // the event name, with an empty payload.
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedAdUserRewarded", "");


                        }

                        @Override
                        public void onRewardedVideoStarted(MaxAd ad) {
                            Log.d("Max Rewarded", "Rewarded onRewardedVideoStarted");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedVideoStarted", "");
                        }

                        @Override
                        public void onRewardedVideoCompleted(MaxAd ad) {
                            Log.d("Max Rewarded", "Rewarded onRewardedVideoCompleted");
                            UnityPlayer.UnitySendMessage(UnityCallBack, "onRewardedVideoCompleted", "");
                        }
                    });

                    // The APS rewarded slot is requested as a 320 by 480 video size for the given
                    // slot ID.
                    loader.setSizes(new DTBAdSize.DTBVideo(320, 480, amazonAdSlotID));
                    loader.loadAd(new DTBAdCallback() {
                        @Override
                        public void onFailure(AdError amazonError) {
                            // Unlike the interstitial callbacks, these log nothing. They only pass
                            // the APS result under the same two keys and then load.
                            rewardedAd.setLocalExtraParameter("amazon_ad_error", amazonError);
                            rewardedAd.loadAd();
                        }

                        @Override
                        public void onSuccess(DTBAdResponse amazonAdResponse) {

                            rewardedAd.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
                            rewardedAd.loadAd();
                        }
                    });

                } else {

                    // Later calls reload the existing rewarded instance without a new APS bid, as
                    // in the interstitial path.
                    rewardedAd.loadAd();

                }

            }
        });


    }


    // Show Rewarded Ad
    public static void showRewarded(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the ad only when it is loaded. Otherwise the call is silently dropped,
                // with no message to Unity.
                if(rewardedAd != null && rewardedAd.isReady())
                {
                    rewardedAd.showAd();
                }
            }
        });

    }


}
