/*
 * Exposed as pauseAd. It passes every added publisher to the SDK's pause call through the context
 * and returns null.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelPauseAdFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        cnt.pauseAdMarvelView();
                
        return null;
    }
}
