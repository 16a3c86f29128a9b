/*
 * Bridges an AIR native extension to a single AdMarvel banner view on Android. getFunctions builds
 * the shared state, which is the two listener objects and the network-to-app-ID map. It also
 * exposes one FREFunction per ActionScript call, and each function casts the context back to this
 * class and calls one method here. Publishers added through addPublisher feed the static
 * initialize, pause, resume and uninitialize calls, while createAd, requestNewAd and dismissAdView
 * manage the view instance. SDK callbacks return through two inner listeners that raise status
 * events to ActionScript.
 */
package com.torrovio.ane;

import android.graphics.Rect;
import android.util.Log;
import android.widget.RelativeLayout;

import com.admarvel.android.ads.AdMarvelInitializeListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AdMarvelContext extends FREContext 
{
    private static final String TAG = AdMarvelContext.class.getName();

    /**
     * The live ad view; null before createAd and after dismissAdView or dispose.
     */
    private AdMarvelView _adView;
    /**
     * Layout that holds the view; supplied from outside through setAdHolder and emptied when the
     * view is dismissed.
     */
    private RelativeLayout _adHolder;
    private Rect _rect;

    private AdMarvelViewHandler _adViewHandler;
    private AdMarvelInitializedHandler _initializeHandler;

    /**
     * When non-null, sent with each ad request as the GEOLOCATION targeting parameter.
     */
    private String geoLocation;
    /**
     * Set only by the initialize listener and read when building the uninitialize map; dispose
     * does not clear it.
     */
    boolean _medialetsInitialized = false;

    /**
     * Keyed by network, so adding the same network twice replaces its app ID.
     */
    private Map<AdMarvelUtils.SDKAdNetwork, String> _publishers;

    @Override
    public void dispose() 
    {
        // Children are removed before the view is destroyed here; dismissAdView destroys the view
        // first.
        if(_adHolder != null)
        {
            _adHolder.removeAllViews();
        }

        _adHolder = null;

        if(_adView != null)
        {
            _adView.destroy();
        }

        _adView = null;
        _initializeHandler = null;
    }

    @Override
    public Map<String, FREFunction> getFunctions() 
    {
        // Listeners and the publisher map are created here, so every method that uses them depends
        // on the runtime having fetched the function map first.
        _initializeHandler = new AdMarvelInitializedHandler();
        _publishers = new HashMap<AdMarvelUtils.SDKAdNetwork, String>();
        _adViewHandler = new AdMarvelViewHandler();

        Log.d(TAG, "AdMarvel ANE compose function map.");

        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        // Keys are the names ActionScript passes when calling the extension; renaming one breaks
        // the matching call on that side.
        functionMap.put("addPublisher", new AdMarvelAddPublisherFunction());
        functionMap.put("createAdView", new AdMarvelInitializeAdViewFunction());
        functionMap.put("dismissAdView", new AdMarvelDismissAdFunction());
        functionMap.put("showAdView", new AdMarvelShowAdFunction());
        functionMap.put("hideAdView", new AdMarvelHideAdFunction());

        functionMap.put("initializeAd", new AdMarvelInitializeAdFunction());
        functionMap.put("uninitializeAd", new AdMarvelUninitializeAdFunction());
        functionMap.put("pauseAd", new AdMarvelPauseAdFunction());
        functionMap.put("resumeAd", new AdMarvelResumeAdFunction());

        functionMap.put("requestAd", new AdMarvelRequestAdFunction());
        functionMap.put("setGeolocation", new AdMarvelSetGeolocationFunction());

        return functionMap;
    }

    public void createAd()
    {
        try
        {
            // The AIR activity serves as the view's Android context.
            _adView = new AdMarvelView(getActivity());
        } 
        catch(Exception e) 
        {
            Log.e(TAG, e.toString());
        }

        _adView.setDisableAnimation(false);    
        // Routes view events to AdMarvelViewHandler, which turns them into status events.
        _adView.setListener(_adViewHandler);
    }


    /**
     * Destroys and forgets the view, then empties and drops the holder, so a new holder must be
     * set through setAdHolder before another view is placed.
     */
    public void dismissAdView()
    {
        if(_adView != null)
        {
            _adView.destroy();
        }
        _adView = null;

        if(_adHolder != null)
        {
            _adHolder.removeAllViews();
            _adHolder = null;
        }
    }

    public AdMarvelView getAd() 
    {
        return _adView;
    }

    public void setAdHolder(RelativeLayout holder)
    {
        _adHolder = holder;        
    }

    public RelativeLayout getAdHolder()
    {
        return _adHolder;        
    }

    /**
     * Maps numeric codes from ActionScript to networks: 1 GREYSTRIPE, 2 ADMARVEL, 3 ADMOB, 4
     * MEDIALETS, 5 MILLENNIAL and 6 RHYTHM, and any other code is ignored. For example,
     * addPublisher(3, id) stores id under ADMOB.
     */
    public void addPublisher(int type, String appId)
    {
         switch(type) 
         {
            case 1:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.GREYSTRIPE, appId);
                break;
            
            case 2:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.ADMARVEL, appId);
                break;
            
            case 3:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.ADMOB, appId);
                break;
            
            case 4:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.MEDIALETS, appId);
                break;
            
            case 5:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.MILLENNIAL, appId);
                break;
            
            case 6:
                _publishers.put(AdMarvelUtils.SDKAdNetwork.RHYTHM, appId);
                break;
        }
    }

    /**
     * Builds a fresh targeting map per request, so setting geolocation to null drops it from later
     * requests. Needs createAd first, and any exception is logged with its stack trace rather than
     * reported to the caller.
     */
    public void requestNewAd(String partnerId, String siteId)
    {
        try
        {
            Map<String, String> targetParams = new HashMap<String, String>();
            
            if (geoLocation != null) 
            {
                targetParams.put("GEOLOCATION", geoLocation);
            }

            _adView.requestNewAd(targetParams, partnerId, siteId, getActivity());
        } 
        catch(Exception e) 
        {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    /**
     * Initializes every added network, and each one reports completion to _initializeHandler.
     */
    public void initializeAdMarvelView() 
    {
        AdMarvelView.initialize(getActivity(), _publishers, _initializeHandler);
    }

    /**
     * Pause and resume pass every added publisher, whereas uninitialize passes the filtered map.
     */
    public void resumeAdMarvelView() 
    {
       AdMarvelView.resume(getActivity(), _publishers);
    }

    public void pauseAdMarvelView() 
    {
       AdMarvelView.pause(getActivity(), _publishers);
    }

    public void uninitializeAdMarvelView() 
    {
       AdMarvelView.uninitialize(getActivity(), getInitializedPublishers());
    }

    private class AdMarvelInitializedHandler implements AdMarvelInitializeListener
    {
        /**
         * Only MEDIALETS is tracked; reports from other networks change nothing.
         */
        public void onInitialized(AdMarvelUtils.SDKAdNetwork adNetwork)
        {
            if (adNetwork.equals(AdMarvelUtils.SDKAdNetwork.MEDIALETS)) 
            {
                _medialetsInitialized = true;
            }
        }
    }

    private class AdMarvelViewHandler implements AdMarvelView.AdMarvelViewListener
    {
        @Override
        public void onClickAd(AdMarvelView adMarvelView, String clickUrl) 
        {
            // Status events reach ActionScript asynchronously with these code and level strings;
            // the click URL is only logged.
            dispatchStatusEventAsync("AD_CLICKED", "AD_CLICKED_LEVEL");
            if (clickUrl != null) 
            {
                Log.e(TAG, "ClickUrl: " + clickUrl);
            }
        }
        
        @Override
        public void onClose() 
        {
            Log.e(TAG, "onClose");
        }
        
        @Override
        public void onExpand() 
        {
            Log.e(TAG, "onExpand");
        }
    
        @Override
        public void onFailedToReceiveAd(AdMarvelView adMarvelView, int statusCode, AdMarvelUtils.ErrorReason error) 
        {
            // Sends AD_ERROR before logging the status code and reason.
            dispatchStatusEventAsync("AD_ERROR", "AD_ERROR_LEVEL");
            Log.e(TAG, "onFailedToReceiveAd; errorCode: " + statusCode + " errorReason: " + error.toString());
        }
        
    
         @Override
        public void onReceiveAd(AdMarvelView adMarvelView) 
        {
            // Focuses the new ad before telling ActionScript it arrived.
            adMarvelView.focus();
            dispatchStatusEventAsync("AD_RECEIVED", "AD_RECEIVED_LEVEL");
            Log.v(TAG, "focus()");
        }

        @Override
        public void onRequestAd(AdMarvelView adMarvelView) 
        {
           Log.e(TAG, "onRequestAd");
        }

    }
    
    // Medialets is only passed on once it has reported itself initialized
    private Map<AdMarvelUtils.SDKAdNetwork, String> getInitializedPublishers()
    {
        Map<AdMarvelUtils.SDKAdNetwork, String> initPublishers = new HashMap<AdMarvelUtils.SDKAdNetwork, String>();

        // Copies into a new map, so _publishers keeps MEDIALETS for later pause, resume or
        // initialize calls.
        for (AdMarvelUtils.SDKAdNetwork key : _publishers.keySet())  
        {
            if (key.equals(AdMarvelUtils.SDKAdNetwork.MEDIALETS) && !_medialetsInitialized)
            {
                continue;
            }

            initPublishers.put(key, _publishers.get(key));
        }

        return initPublishers;
    }

    public void setBannerRect(Rect rect)
    {
        // Stored only; within this class it is read back solely through getBannerRect.
        _rect = rect;
    }

    public Rect getBannerRect()
    {
        return _rect;
    }

    public void setGeolocation(String location) 
    {
        geoLocation = location;
    }
}
