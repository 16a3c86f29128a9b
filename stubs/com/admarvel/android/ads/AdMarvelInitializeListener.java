// Stand-in for the ad SDK (an ad service, not rebuilt here); it serves no ads.
package com.admarvel.android.ads;

public interface AdMarvelInitializeListener
{
    void onInitialized(AdMarvelUtils.SDKAdNetwork adNetwork);
}
