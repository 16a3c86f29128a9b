/*
 * Each test starts from a fresh Robolectric activity and context, so the log and the view tree
 * hold only that test's calls. Target and network maps appear in the logged text in sorted enum
 * order, because AdMarvelView prints them through a TreeMap. That makes the expected strings
 * fixed.
 */
package com.torrovio.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.admarvel.android.ads.AdMarvelView;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Drives the extension as the host runtime joins it: a context from AdMarvelExtension, its
 * functions called by name, status events and SDK calls read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMarvelExtensionTest
{
    private Activity activity;
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new AdMarvelExtension().createContext("");
        // This must come before any function call, because showAdView builds its holder from the
        // context's activity.
        context.setActivity(activity);
        functions = context.getFunctions();
    }

    /**
     * Wraps each argument by its Java type: an Integer becomes an int FREObject and anything else
     * is cast to String. A name missing from the map fails with a NullPointerException.
     */
    private void call(String name, Object... args)
    {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
        {
            objects[i] = args[i] instanceof Integer
                    ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
        }
        functions.get(name).call(context, objects);
    }

    private static List<String> logs(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Returns the newest AdMarvelView log line; it throws IndexOutOfBoundsException when no SDK
     * call was logged.
     */
    private static String lastSdkCall()
    {
        List<String> calls = logs(AdMarvelView.TAG);
        return calls.get(calls.size() - 1);
    }

    private ViewGroup content()
    {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void createdContextMapsElevenFunctions()
    {
        // The key set must match exactly, so an extra or missing function name fails the test, not
        // just a null entry.
        assertEquals(new HashSet<>(Arrays.asList("addPublisher", "createAdView", "dismissAdView", "showAdView",
                "hideAdView", "initializeAd", "uninitializeAd", "pauseAd", "resumeAd", "requestAd",
                "setGeolocation")), functions.keySet());
        for (FREFunction function : functions.values())
        {
            assertNotNull(function);
        }
    }

    @Test
    public void initializeAdPassesThePublishersByNetworkCode()
    {
        // Codes 1 to 6 map to the six networks in enum order, so codes 0 and 7 must leave no entry
        // in the initialize map.
        for (int code = 0; code <= 7; code++)
        {
            call("addPublisher", code, "id" + code);
        }
        // A second id for code 2 replaces the first and does not add an entry.
        call("addPublisher", 2, "replaced");
        // A string code fails getAsInt, so nothing is added; this is the only line logged under
        // the function's tag.
        call("addPublisher", "3", "wrong type");
        call("initializeAd");

        assertEquals("initialize {GREYSTRIPE=id1, ADMARVEL=replaced, ADMOB=id3, MEDIALETS=id4, MILLENNIAL=id5,"
                + " RHYTHM=id6}", lastSdkCall());
        assertEquals(1, logs(AdMarvelAddPublisherFunction.class.getName()).size());
    }

    @Test
    public void uninitializeLeavesMedialetsOutUntilItReportsInitialized()
    {
        call("addPublisher", 4, "medialets");
        call("addPublisher", 3, "admob");

        // Before initializeAd, MEDIALETS is left out of uninitialize, while pause and resume below
        // still pass every publisher.
        call("uninitializeAd");
        assertEquals("uninitialize {ADMOB=admob}", lastSdkCall());
        call("pauseAd");
        assertEquals("pause {ADMOB=admob, MEDIALETS=medialets}", lastSdkCall());
        call("resumeAd");
        assertEquals("resume {ADMOB=admob, MEDIALETS=medialets}", lastSdkCall());

        // initializeAd makes AdMarvelView report each network as initialized, and that lets
        // MEDIALETS into the next uninitialize.
        call("initializeAd");
        call("uninitializeAd");
        assertEquals("uninitialize {ADMOB=admob, MEDIALETS=medialets}", lastSdkCall());
    }

    @Test
    public void requestAdDispatchesReceivedOrError()
    {
        call("createAdView");
        // Non-empty ids make AdMarvelView answer with onReceiveAd, seen as one AD_RECEIVED event.
        // The empty target map shows that no geolocation is sent before setGeolocation.
        call("requestAd", "partner", "site");
        assertEquals("requestNewAd partner site {}", lastSdkCall());
        assertEquals(Arrays.asList("AD_RECEIVED AD_RECEIVED_LEVEL"), logs(FREContext.TAG));

        call("setGeolocation", "40.7,-74.0");
        // An empty site id makes AdMarvelView fail the request with status 400, which logs
        // AD_ERROR as the second event. The geolocation set above now shows up as a target.
        call("requestAd", "partner", "");
        assertEquals("requestNewAd partner  {GEOLOCATION=40.7,-74.0}", lastSdkCall());
        assertEquals("AD_ERROR AD_ERROR_LEVEL", logs(FREContext.TAG).get(1));
    }

    @Test
    public void requestAdBeforeCreateAdViewIsLogged()
    {
        // With no ad view, the context catches a NullPointerException and logs it under its own
        // class name, and no SDK call or event follows.
        call("requestAd", "partner", "site");

        assertTrue(logs(AdMarvelView.TAG).isEmpty());
        assertTrue(logs(FREContext.TAG).isEmpty());
        assertTrue(logs(AdMarvelContext.class.getName()).stream().anyMatch(m -> m.contains("NullPointerException")));
    }

    @Test
    public void showHideAndDismissTheAdView()
    {
        // With no ad view yet, showAdView returns before any holder is added to the content view.
        call("showAdView", 10, 20, 300, 50);
        assertEquals(0, content().getChildCount());

        call("createAdView");
        call("showAdView", 10, 20, 300, 50);
        // Lets queued main-thread work run, including layout, so getLeft and the other bounds
        // reflect the new params.
        ShadowLooper.idleMainLooper();
        ViewGroup holder = (ViewGroup) content().getChildAt(0);
        View ad = holder.getChildAt(0);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(new Rect(10, 20, 310, 70), new Rect(ad.getLeft(), ad.getTop(), ad.getRight(), ad.getBottom()));

        call("hideAdView");
        assertEquals(View.GONE, holder.getVisibility());

        // A second show reuses the same holder and view and only moves them: there is still one
        // holder and one child, now from (0, 5) to (320, 45).
        call("showAdView", 0, 5, 320, 40);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(1, content().getChildCount());
        assertEquals(1, holder.getChildCount());
        assertEquals(new Rect(0, 5, 320, 45), new Rect(ad.getLeft(), ad.getTop(), ad.getRight(), ad.getBottom()));

        // dismissAdView removes the view from the holder and cuts it off from its listener, so a
        // click dispatches no AD_CLICKED.
        call("dismissAdView");
        assertEquals(0, holder.getChildCount());
        ad.performClick();
        assertTrue(logs(FREContext.TAG).isEmpty());

        // With the ad view gone, hideAdView leaves the holder VISIBLE, and showAdView adds no
        // second holder.
        call("hideAdView");
        assertEquals(View.VISIBLE, holder.getVisibility());
        call("showAdView", 10, 20, 300, 50);
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void clickOnAShownAdDispatchesAdClicked()
    {
        // A click on the holder's only child must reach the context as exactly one AD_CLICKED
        // event.
        call("createAdView");
        call("showAdView", 0, 0, 320, 50);

        ((ViewGroup) content().getChildAt(0)).getChildAt(0).performClick();

        assertEquals(Arrays.asList("AD_CLICKED AD_CLICKED_LEVEL"), logs(FREContext.TAG));
    }

    @Test
    public void disposeReleasesTheAdViewAndEmptiesTheHolder()
    {
        call("createAdView");
        call("showAdView", 0, 0, 320, 50);
        ViewGroup holder = (ViewGroup) content().getChildAt(0);
        View ad = holder.getChildAt(0);

        // dispose alone, without dismissAdView, must empty the holder and silence the view, so
        // neither the click nor the later requestAd logs an event.
        context.dispose();

        assertEquals(0, holder.getChildCount());
        ad.performClick();
        call("requestAd", "partner", "site");
        assertTrue(logs(FREContext.TAG).isEmpty());
    }
}
