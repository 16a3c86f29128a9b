/*
 * Exposed as dismissAdView. It destroys the current ad view and clears its holder through the
 * context, and returns nothing to ActionScript.
 */
package com.torrovio.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelDismissAdFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        cnt.dismissAdView();
        
        return null;
    }
}
