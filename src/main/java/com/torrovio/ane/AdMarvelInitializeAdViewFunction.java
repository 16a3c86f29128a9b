/*
 * Exposed as createAdView. It creates a fresh ad view on the context, and requestAd depends on
 * that view.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelInitializeAdViewFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        cnt.createAd();
        
        return null;
    }
}
