/*
 * Bridges one banner ad to Unity. load builds a BannerAd whose listener forwards each ad event to
 * Unity as a named message through UnityMsgSender and reports the load result to the
 * AdLoadListener. When the banner is ready, addBannerView attaches it on the UI thread to the root
 * FrameLayout of the stored context, at the top or the bottom. release detaches and destroys the
 * current banner and clears the context and adView fields, which load, release and the posted UI
 * tasks all share.
 */
package com.dravivan.sdk.bridge.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.banner.BannerAd;
import com.dravivan.sdk.ad.banner.BannerAdListener;
import com.dravivan.sdk.ad.banner.BannerAdOptions;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.utils.error.ErrorBuilder;
import com.dravivan.sdk.bridge.AdLoadListener;
import com.dravivan.sdk.bridge.UnityMsgSender;
import com.dravivan.sdk.bridge.Utils;
import com.dravivan.sdk.utils.HandlerUtil;
import com.dravivan.sdk.utils.log.DeveloperLog;

public class UnityBannerAd {

    /**
     * Compared only in addBannerView, where they pick the layout gravity of the banner inside the
     * root view.
     */
    public static final int POSITION_BOTTOM = 0;
    public static final int POSITION_TOP = 1;
    /**
     * Set by load and read by the task that addBannerView posts, to find the root view; release
     * sets it to null.
     */
    private Context context;
    private BannerAd adView;
    /**
     * True from the end of load until the listener reports ready or failed. load does not check
     * it, so a new load destroys a pending banner and starts over.
     */
    private boolean isLoading = false;

    /**
     * Each call releases the previous banner, then builds a new BannerAd and stores it in adView.
     * adPosition takes POSITION_TOP or POSITION_BOTTOM, and any other value places the banner at
     * the bottom.
     */
    public void load(Context context, final String adUnitId, final int adPosition, final AdLoadListener listener) {
        release();
        this.context = context;
        BannerAdOptions options = new BannerAdOptions.Builder(adUnitId).build();
        // The BannerAd gets the application context, while the context passed in is kept in the
        // field for looking up the root view.
        adView = new BannerAd(context.getApplicationContext(), options);
        adView.setAdListener(new BannerAdListener() {
            @Override
            public void onBannerAdReady(String adUnitId, View bannerView) {
                isLoading = false;
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdReadyEvent", adUnitId);
                // Unity gets the ready event before the view is attached; addBannerView then sends
                // onBannerAdShowedEvent or onBannerAdShowFailedEvent for the result of attaching.
                addBannerView(adUnitId, adPosition);
                listener.onLoadFinished(true);
            }

            @Override
            public void onBannerAdFailed(String adUnitId, Error error) {
                isLoading = false;
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdFailedEvent", Utils.buildMsg(adUnitId, error));
                listener.onLoadFinished(false);
            }

            @Override
            public void onBannerAdClicked(String adUnitId) {
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdClickedEvent", adUnitId);
            }

            @Override
            public void onBannerAdShow(String adUnitId) {
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdShowEvent", adUnitId);
            }

            @Override
            public void onBannerAdShowFailed(String adUnitId, Error error) {
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdShowFailedEvent", Utils.buildMsg(adUnitId, error));
            }

            @Override
            public void onBannerAdClosed(String adUnitId) {
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdClosed", adUnitId);
            }
        });
        adView.loadAd();
        isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void release() {
        // With no banner there is nothing to tear down, so repeated calls do nothing.
        if (adView != null) {
            // Must come before the fields are set to null, because removeBannerView captures
            // context and adView at call time.
            removeBannerView();
            adView.destroy();
            adView.setAdListener(null);
            context = null;
            adView = null;
        }
    }

    private void addBannerView(final String adUnitId, final int adPosition) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the context and adView fields when the task runs, not when it was posted.
                FrameLayout rootView = Utils.getRootView(context);
                DeveloperLog.LogD("addBannerView, rootView = " + rootView);
                if (rootView == null) {
                    // Without a root view the banner is not attached, and Unity gets a show
                    // failure built from error 310.
                    Error error = ErrorBuilder.build(310);
                    UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdShowFailedEvent", Utils.buildMsg(adUnitId, error));
                    return;
                }
                // A View can have only one parent, and ViewGroup.addView throws if the child
                // already has one, so the banner is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Full width of the root view, with the banner's own height.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                if (adPosition == POSITION_TOP) {
                    layoutParams.gravity = Gravity.TOP;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM;
                }
                rootView.addView(adView, layoutParams);
                // Sent only after addView has placed the banner.
                UnityMsgSender.INSTANCE.unitySendMsg("onBannerAdShowedEvent", adUnitId);
            }
        });
    }

    /**
     * release() clears context and adView right after calling this, so the posted task works on
     * the values taken here.
     */
    private void removeBannerView() {
        final Context context = this.context;
        final BannerAd adView = this.adView;
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout rootView = Utils.getRootView(context);
                DeveloperLog.LogD("removeBannerView, rootView = " + rootView);
                // No root view means there is nothing to remove the banner from.
                if (rootView == null) {
                    return;
                }
                rootView.removeView(adView);
            }
        });
    }

}
