// Stand-in for the ad SDK (an ad service, not rebuilt here); it serves no ads. It logs what it
// is handed under TAG and answers a request with the listener's received or failed event.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

public class AdMarvelView extends View
{
    public static final String TAG = "AdMarvelView";

    public interface AdMarvelViewListener
    {
        void onClickAd(AdMarvelView adMarvelView, String clickUrl);

        void onClose();

        void onExpand();

        void onFailedToReceiveAd(AdMarvelView adMarvelView, int statusCode, AdMarvelUtils.ErrorReason error);

        void onReceiveAd(AdMarvelView adMarvelView);

        void onRequestAd(AdMarvelView adMarvelView);
    }

    private AdMarvelViewListener listener;

    public AdMarvelView(Context context)
    {
        super(context);
        // A destroyed view has no listener left to tell of a click.
        setOnClickListener(v -> {
            if (listener != null)
            {
                listener.onClickAd(this, null);
            }
        });
    }

    public void setDisableAnimation(boolean disableAnimation)
    {
        // No ad is drawn here, so there is nothing to animate.
    }

    public void setListener(AdMarvelViewListener listener)
    {
        this.listener = listener;
    }

    public void requestNewAd(Map<String, String> targetParams, String partnerId, String siteId, Activity activity)
    {
        Log.i(TAG, "requestNewAd " + partnerId + " " + siteId + " " + new TreeMap<>(targetParams));
        listener.onRequestAd(this);
        if (partnerId == null || partnerId.isEmpty() || siteId == null || siteId.isEmpty())
        {
            listener.onFailedToReceiveAd(this, 400, AdMarvelUtils.ErrorReason.BAD_REQUEST);
        }
        else
        {
            listener.onReceiveAd(this);
        }
    }

    public void focus()
    {
        setFocusable(true);
        requestFocus();
    }

    public void destroy()
    {
        listener = null;
    }

    public static void initialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> networks,
            AdMarvelInitializeListener initializeListener)
    {
        Log.i(TAG, "initialize " + new TreeMap<>(networks));
        for (AdMarvelUtils.SDKAdNetwork network : networks.keySet())
        {
            initializeListener.onInitialized(network);
        }
    }

    public static void pause(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> networks)
    {
        Log.i(TAG, "pause " + new TreeMap<>(networks));
    }

    public static void resume(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> networks)
    {
        Log.i(TAG, "resume " + new TreeMap<>(networks));
    }

    public static void uninitialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> networks)
    {
        Log.i(TAG, "uninitialize " + new TreeMap<>(networks));
    }
}
