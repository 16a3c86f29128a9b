/*
 * Exposed as initializeAd. It initializes the SDK for every publisher added so far, so the
 * addPublisher calls must come first.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelInitializeAdFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        cnt.initializeAdMarvelView();
        
        return null;
    }
}
