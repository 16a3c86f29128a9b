/*
 * Exposed as hideAdView. It sets the ad holder to GONE so it takes no layout space, and the view
 * itself stays alive. It does nothing when no holder is set or the holder was dismissed.
 */
package com.torrovio.ane;

import android.view.View;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdMarvelHideAdFunction implements FREFunction 
{
    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
                
        RelativeLayout holder = cnt.getAdHolder();
        if(holder != null)
        {
            holder.setVisibility(View.GONE);
        }
        
        return null;
    }
}
