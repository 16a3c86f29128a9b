// Stand-in for the host runtime's Java extension API (the runtime that loads this extension); not the runtime itself.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext
{
    /** Every status event is logged under this tag, standing for delivery to the app's script side. */
    public static final String TAG = "FREContext";

    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /**
     * Null until setActivity; AIR's FREContext supplies the runtime's activity and has no setter.
     */
    public Activity getActivity()
    {
        return activity;
    }

    /** The host hands the context its activity. */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level)
    {
        Log.i(TAG, code + " " + level);
    }
}
