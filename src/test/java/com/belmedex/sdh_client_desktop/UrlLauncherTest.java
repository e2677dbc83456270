/*
 * Drives the url_launcher handlers, one pigeon channel per method, through DartSide. A result
 * comes back as a one-element list, and an error as a code, message and details triple.
 * Robolectric's package manager decides what is installed: a browser or a Custom Tabs service
 * exists only after a test adds resolve info for it.
 */
package com.belmedex.sdh_client_desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import app.bridge.UrlLauncherHandler;
import io.flutter.plugins.urllauncher.WebViewActivity;

import io.flutter.plugins.urllauncher.BrowserOptions;
import io.flutter.plugins.urllauncher.WebViewOptions;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {

    private static final String URL = "https://example.org/page";
    private MainActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    private List call(String method, Object... arguments) {
        return (List) DartSide.call(activity.engine.dartBridge.messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + method, new ArrayList<>(Arrays.asList(arguments)));
    }

    @Test
    public void canLaunchUrlAsksThePackageManager() {
        // No activity resolves a VIEW intent for the URL yet, so the answer is false.
        assertEquals(Arrays.asList(false), call("canLaunchUrl", URL));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        // Registering one activity for a VIEW intent of this URL is enough to turn the answer
        // true.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), browser);
        assertEquals(Arrays.asList(true), call("canLaunchUrl", URL));
    }

    @Test
    public void launchUrlStartsAViewWithHeadersOrFailsWithoutActivity() {
        assertEquals(Arrays.asList(true), call("launchUrl", URL, Map.of("Auth", "t")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(URL), started.getData());
        // Headers travel as a Bundle under Browser.EXTRA_HEADERS, one string per header name.
        assertEquals("t", started.getBundleExtra(Browser.EXTRA_HEADERS).getString("Auth"));

        ((UrlLauncherHandler) activity.engine.dartBridge.messenger.handlers.get("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl")).urlLauncher.activity = null;
        // With the launcher's activity cleared, launchUrl replies with the NoActivityException
        // triple, whose details are null, and starts nothing.
        assertEquals(Arrays.asList("NO_ACTIVITY", "Launching a URL requires a foreground activity.", null), call("launchUrl", URL, Map.of()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openUrlInAppShowsTheWebViewAndCloseWebViewFinishesIt() {
        // The WebViewOptions carry JavaScript on, DOM storage off and the headers, and the asserts
        // below read all three back from the WebView.
        assertEquals(Arrays.asList(true), call("openUrlInApp", URL, true, new WebViewOptions(true, false, Map.of("Auth", "t")), new BrowserOptions(true)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is turned into a real WebViewActivity so that its WebView can be
        // inspected.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // The WebView is taken as the first child of the activity's content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        assertEquals(Map.of("Auth", "t"), shadowOf(view).getLastAdditionalHttpHeaders());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getDomStorageEnabled());

        // closeWebView's result is void, so the reply is a list holding only null.
        assertEquals(Arrays.asList((Object) null), call("closeWebView"));
        // The finish shows only after the main looper is idled, so the reply arrives before the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void customTabsAreUsedWhenAServiceIsInstalled() {
        // No Custom Tabs service resolves yet, so the answer is false.
        assertEquals(Arrays.asList(false), call("supportsCustomTabs"));
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.browser";
        tabs.serviceInfo.name = "org.browser.Tabs";
        // A service answering the Custom Tabs action is what turns supportsCustomTabs true.
        packages.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService"), tabs);
        assertEquals(Arrays.asList(true), call("supportsCustomTabs"));

        // With such a service present, openUrlInApp starts a VIEW intent carrying the Custom Tabs
        // session extra rather than the WebViewActivity intent seen earlier.
        call("openUrlInApp", URL, true, new WebViewOptions(true, true, Map.of()), new BrowserOptions(false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
