// Stand-in for url_launcher's Android launcher: queries and launches through Android.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

public final class UrlLauncher {

    public final Context applicationContext;

    /** The attached activity, null until there is one. */
    public Activity activity;

    public UrlLauncher(Context context) {
        this.applicationContext = context;
    }

    /** Whether an activity handles a VIEW intent for the URL. */
    public Boolean canLaunchUrl(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(applicationContext.getPackageManager()) != null;
    }

    public static Bundle toBundle(Map<String, String> headers) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            bundle.putString(header.getKey(), header.getValue());
        }
        return bundle;
    }

    /** Opens the URL inside the app: a custom tab where allowed and supported, else the web view. */
    public Boolean openUrlInApp(String url, Boolean allowCustomTab, WebViewOptions webViewOptions, BrowserOptions browserOptions) {
        if (activity == null) {
            throw new NoActivityException();
        }
        Bundle headers = toBundle(webViewOptions.headers);
        Intent intent = allowCustomTab && supportsCustomTabs()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .putExtra("android.support.customtabs.extra.SESSION", (Bundle) null)
                        .putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.showTitle ? 1 : 0)
                : new Intent(activity, WebViewActivity.class).putExtra("url", url)
                        .putExtra("enableJavaScript", webViewOptions.enableJavaScript)
                        .putExtra("enableDomStorage", webViewOptions.enableDomStorage);
        try {
            activity.startActivity(intent.putExtra(Browser.EXTRA_HEADERS, headers));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether a custom tabs service is installed. */
    public Boolean supportsCustomTabs() {
        return !applicationContext.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0).isEmpty();
    }
}
