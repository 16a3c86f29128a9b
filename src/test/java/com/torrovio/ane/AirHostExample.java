/*
 * Runs one whole session in app order: publishers, initialize, view, geolocation, request, show,
 * click, hide, pause, resume, dismiss, uninitialize and dispose. It prints "> name" before each
 * function. It asserts nothing; its output is the interleaved trace of calls, SDK log lines and
 * status events.
 */
package com.torrovio.ane;

import android.app.Activity;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * The example host: does the host runtime's part, as an app would, and prints every log line.
 * Run it with: mvn -B -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample
{
    private Map<String, FREFunction> functions;
    private FREContext context;

    private void call(String name, FREObject... args)
    {
        System.out.println("> " + name);
        functions.get(name).call(context, args);
    }

    @Test
    public void run()
    {
        // This is set first so that every log line, including those logged while the activity is
        // built, reaches System.out.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        context = new AdMarvelExtension().createContext("");
        context.setActivity(activity);
        functions = context.getFunctions();

        // Codes 3 and 4 become ADMOB and MEDIALETS in the initialize map.
        call("addPublisher", FREObject.newObject(3), FREObject.newObject("admob-app-id"));
        call("addPublisher", FREObject.newObject(4), FREObject.newObject("medialets-app-id"));
        call("initializeAd");
        call("createAdView");
        call("setGeolocation", FREObject.newObject("40.7,-74.0"));
        call("requestAd", FREObject.newObject("partner-id"), FREObject.newObject("site-id"));
        call("showAdView", FREObject.newObject(0), FREObject.newObject(20), FREObject.newObject(320),
                FREObject.newObject(50));
        // Runs the pending layout so the printed position and size come out as x=0, y=20,
        // width=320 and height=50.
        ShadowLooper.idleMainLooper();
        View ad = ((AdMarvelContext) context).getAd();
        System.out.println("ad view at x=" + ad.getLeft() + " y=" + ad.getTop() + " width=" + ad.getWidth()
                + " height=" + ad.getHeight());
        System.out.println("> click on the ad view");
        ad.performClick();
        call("hideAdView");
        call("pauseAd");
        call("resumeAd");
        call("dismissAdView");
        call("uninitializeAd");
        // dispose comes last, after uninitializeAd, which still needs the context and its
        // publishers.
        context.dispose();
    }
}
