/*
 * Bridges an interactive ad to Unity and places it in a given rectangle in the root FrameLayout.
 * load creates an InteractAd whose listener forwards every ad event to Unity and, on ready or
 * failure, also clears isLoading and reports the result to the AdLoadListener. On ready, addAdView
 * clamps the requested position to the screen and attaches the ad view on the UI thread, tagged
 * with the ad unit id, and removeAdView later finds and removes it by that tag. The context,
 * interactAd, adUnitId and isLoading fields are shared by load, release and the posted tasks.
 */
package com.dravivan.sdk.bridge.interact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.interact.InteractAd;
import com.dravivan.sdk.ad.interact.InteractAdListener;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.utils.error.ErrorBuilder;
import com.dravivan.sdk.bridge.AdLoadListener;
import com.dravivan.sdk.bridge.UnityMsgSender;
import com.dravivan.sdk.bridge.Utils;
import com.dravivan.sdk.utils.DensityUtil;
import com.dravivan.sdk.utils.HandlerUtil;
import com.dravivan.sdk.utils.log.DeveloperLog;

public class UnityInteractAd {
    private Context context;
    private InteractAd interactAd;
    /**
     * Used as the view tag in addAdView and as the lookup key in removeAdView. release does not
     * clear it, so it keeps the last loaded unit id.
     */
    private String adUnitId;
    /**
     * Set before loadAd is called, so a callback that fires from inside loadAd still leaves it
     * false.
     */
    private boolean isLoading = false;

    /**
     * Forwards each interact-ad callback to Unity as a message named after the event. Error
     * callbacks send the unit id and the error combined by Utils.buildMsg, and the others send the
     * unit id alone.
     */
    private static class SimpleInteractAdListener extends InteractAdListener {
        @Override
        public void onInteractAdReady(String adUnitId, View interactAdView) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdReadyEvent", adUnitId);
        }

        @Override
        public void onInteractAdFailed(String adUnitId, Error error) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdFailedEvent", Utils.buildMsg(adUnitId, error));
        }

        @Override
        public void onInteractAdEntranceShowed(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdEntranceShowedEvent", adUnitId);
        }

        @Override
        public void onInteractAdEntranceShowFailed(String adUnitId, Error error) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdEntranceShowFailedEvent", Utils.buildMsg(adUnitId, error));
        }

        @Override
        public void onInteractAdEntranceClick(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdEntranceClickEvent", adUnitId);
        }

        @Override
        public void onInteractAdFullScreenOpened(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdFullScreenOpenedEvent", adUnitId);
        }

        @Override
        public void onInteractAdFullScreenOpenFailed(String adUnitId, Error error) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdFullScreenOpenFailedEvent",
                    Utils.buildMsg(adUnitId, error));
        }

        @Override
        public void onInteractAdFullScreenClose(String adUnitId) {
            UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdFullScreenCloseEvent", adUnitId);
        }
    }

    /**
     * Ignored while an earlier load is still pending, so each instance has at most one request in
     * flight. Otherwise the previous ad is released first.
     */
    public void load(Context context, final String adUnitId, final int width, final int height, final int left,
                     final int top, final AdLoadListener listener) {
        if (isLoading) return;

        release();
        this.context = context;
        this.adUnitId = adUnitId;
        interactAd = new InteractAd(context.getApplicationContext(), adUnitId);
        interactAd.setAdListener(new SimpleInteractAdListener() {
            @Override
            public void onInteractAdReady(String adUnitId, View interactAdView) {
                // Calling super keeps the Unity event, and this override adds the view and
                // notifies the load listener.
                super.onInteractAdReady(adUnitId, interactAdView);
                isLoading = false;
                // Places the view with the size and position given to this load call.
                addAdView(width, height, left, top);
                listener.onLoadFinished(true);
            }
            @Override
            public void onInteractAdFailed(String adUnitId, Error error) {
                super.onInteractAdFailed(adUnitId, error);
                isLoading = false;
                listener.onLoadFinished(false);
            }
        });
        isLoading = true;
        interactAd.loadAd();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void release() {
        if (interactAd != null) {
            removeAdView();
            interactAd.destroy();
            interactAd.setAdListener(null);
            context = null;
            interactAd = null;
        }
    }

    private void addAdView(final int width, final int height, final int left, final int top) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout rootView = Utils.getRootView(context);
                DeveloperLog.LogD("addAdView, rootView = " + rootView);
                // The task reads the fields when it runs. If release has cleared interactAd by
                // then, or the unit id is null, Unity gets a show failure built from error 310 and
                // nothing is attached.
                if (rootView == null || interactAd == null || adUnitId == null) {
                    Error error = ErrorBuilder.build(310);
                    UnityMsgSender.INSTANCE.unitySendMsg("onInteractAdEntranceShowFailedEvent", Utils.buildMsg(adUnitId, error));
                    return;
                }
                if (interactAd.getParent() != null) {
                    ((ViewGroup) interactAd.getParent()).removeView(interactAd);
                }
                // FrameLayout.LayoutParams takes width and height in pixels.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                int phoneWidth = DensityUtil.getPhoneWidth(context);
                int phoneHeight = DensityUtil.getPhoneHeight(context);
                int finalLeft = left;
                int finalTop = top;
                // Each axis is clamped on its own. A negative offset becomes 0, and an offset that
                // would push the far edge past the screen is pulled back. For example, phoneWidth
                // 1080, width 300 and left 900 give 900 + 300 = 1200 > 1080, so finalLeft = 1080 -
                // 300 = 780. A view wider than the screen, such as width 1200 at left 0, gets 1080
                // - 1200 = -120.
                if (finalLeft < 0) {
                    finalLeft = 0;
                } else if (finalLeft + width > phoneWidth) {
                    finalLeft = phoneWidth - width;
                }
                params.leftMargin = finalLeft;
                // Same rule on the vertical axis: top 2000, height 400 and phoneHeight 2200 give
                // 2400 > 2200, so finalTop = 1800.
                if (finalTop < 0) {
                    finalTop = 0;
                } else if (finalTop + height > phoneHeight) {
                    finalTop = phoneHeight - height;
                }
                params.topMargin = finalTop;
                // The tag lets removeAdView find this view without relying on the interactAd
                // field.
                interactAd.setTag(adUnitId);
                rootView.addView(interactAd, params);
            }
        });
    }

    /**
     * Finds the view by the adUnitId tag in the root view of the context, both taken here, so it
     * does not depend on the fields, which release() clears and a new load sets right after
     * posting this.
     */
    private void removeAdView() {
        final Context context = this.context;
        final String adUnitId = this.adUnitId;
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout rootView = Utils.getRootView(context);
                DeveloperLog.LogD("removeAdView, rootView = " + rootView);
                if (rootView == null) {
                    return;
                }
                // With a null unit id there is no lookup. findViewWithTag compares tags with
                // equals and returns the first match, so each call removes at most one view.
                View view = null;
                if (adUnitId != null) {
                    view = rootView.findViewWithTag(adUnitId);
                }
                if (view != null) {
                    rootView.removeView(view);
                }
            }
        });
    }
}
