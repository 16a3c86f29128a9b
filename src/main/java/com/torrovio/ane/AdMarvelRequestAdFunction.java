/*
 * Passes two string arguments, a partner id and then a site id, to AdMarvelContext.requestNewAd. A
 * non-string or missing argument is logged under this class's name, and null is returned either
 * way.
 */
package com.torrovio.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelRequestAdFunction implements FREFunction 
{
    private static final String TAG = AdMarvelRequestAdFunction.class.getName();

    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        try
        {
            cnt.requestNewAd(args[0].getAsString(), args[1].getAsString());
        }
        catch(Exception e) 
        {
            Log.e(TAG, e.toString());
        }
        
        return null;
    }
}
