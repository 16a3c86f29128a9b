// Stand-in for the ad SDK (an ad service, not rebuilt here); it serves no ads.
package com.admarvel.android.ads;

public class AdMarvelUtils
{
    public enum SDKAdNetwork
    {
        GREYSTRIPE, ADMARVEL, ADMOB, MEDIALETS, MILLENNIAL, RHYTHM
    }

    public enum ErrorReason
    {
        BAD_REQUEST
    }
}
