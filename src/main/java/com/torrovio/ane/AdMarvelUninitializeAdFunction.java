/*
 * Exposed as uninitializeAd. It uninitializes the added publishers and leaves out MEDIALETS unless
 * that network has reported initialization.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelUninitializeAdFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        cnt.uninitializeAdMarvelView();
        
        return null;
    }
}
