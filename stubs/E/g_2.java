// Stand-in for url_launcher's Android launcher: queries and launches through Android.
package E;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class g_2 {

    public final Context f;

    /** The attached activity, null until there is one. */
    public Activity h_3;

    public g_2(Context context) {
        this.f = context;
    }

    /** Whether an activity handles a VIEW intent for the URL. */
    public Boolean t(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(f.getPackageManager()) != null;
    }

    public static Bundle y(Map<String, String> headers) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            bundle.putString(header.getKey(), header.getValue());
        }
        return bundle;
    }

    /** Opens the URL inside the app: a custom tab where allowed and supported, else the web view. */
    public Boolean N(String url, Boolean allowCustomTab, L0.e webViewOptions, L0.a_2 browserOptions) {
        if (h_3 == null) {
            throw new L0.b_2();
        }
        Bundle headers = y(webViewOptions.headers);
        Intent intent = allowCustomTab && Q()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .putExtra("android.support.customtabs.extra.SESSION", (Bundle) null)
                        .putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.showTitle ? 1 : 0)
                : new Intent(h_3, WebViewActivity.class).putExtra("url", url)
                        .putExtra("enableJavaScript", webViewOptions.enableJavaScript)
                        .putExtra("enableDomStorage", webViewOptions.enableDomStorage);
        try {
            h_3.startActivity(intent.putExtra(Browser.EXTRA_HEADERS, headers));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether a custom tabs service is installed. */
    public Boolean Q() {
        return !f.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0).isEmpty();
    }
}
