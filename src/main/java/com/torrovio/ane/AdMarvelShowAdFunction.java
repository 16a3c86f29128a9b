/*
 * Reads x, y, width and height as ints and stores them on the context as a Rect. It then lays the
 * context's ad view out at that rect inside a full-screen RelativeLayout holder added over the
 * activity's content. The holder is built once and kept on the context, so later calls reuse it. A
 * bad argument stops the call before any view is touched. With no ad view, the rect is still
 * stored but nothing is shown.
 */
package com.torrovio.ane;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.admarvel.android.ads.AdMarvelView;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Places the ad view at the given rect in a holder laid over the activity's content; the
 * counterpart of hideAdView.
 */
public class AdMarvelShowAdFunction implements FREFunction 
{
    private static final String TAG = AdMarvelShowAdFunction.class.getName();

    @Override
    public FREObject	call(FREContext context, FREObject[] args) 
    {
        AdMarvelContext cnt = (AdMarvelContext) context;
        try
        {
            int x = args[0].getAsInt();
            int y = args[1].getAsInt();
            // Width and height are added as offsets, so x=10, y=20, w=300, h=50 gives Rect(10, 20,
            // 310, 70).
            cnt.setBannerRect(new Rect(x, y, x + args[2].getAsInt(), y + args[3].getAsInt()));
        }
        catch(Exception e) 
        {
            Log.e(TAG, e.toString());
            return null;
        }

        // Nothing to show until createAdView has made a view, or after dismissAdView.
        AdMarvelView ad = cnt.getAd();
        if(ad == null)
        {
            return null;
        }

        RelativeLayout holder = cnt.getAdHolder();
        if(holder == null)
        {
            // The holder fills the whole content area, and the ad is placed by margins inside it,
            // so its rect is in content-view coordinates.
            holder = new RelativeLayout(cnt.getActivity());
            cnt.getActivity().addContentView(holder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cnt.setAdHolder(holder);
        }

        Rect rect = cnt.getBannerRect();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;

        // A view already in the holder is only moved.
        if(ad.getParent() == holder)
        {
            // Reusing the parent avoids a second addView, which would throw because the view
            // already has a parent.
            ad.setLayoutParams(params);
        }
        else
        {
            holder.addView(ad, params);
        }

        holder.setVisibility(View.VISIBLE);
        
        return null;
    }
}
