// Stand-in for url_launcher's in-app web view: loads the URL with its options and headers, and
// closes on the close action.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Browser;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import app.bridge.ActionReceiver;

import compat.Receivers;

public final class WebViewActivity extends Activity {

    private final ActionReceiver closeReceiver = new ActionReceiver(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Receivers.registerForActivity(this, closeReceiver, new IntentFilter("close action"));
        // Unlike url_launcher's activity, no WebViewClient or back-key handling is set, so links
        // and Back are left to Android's defaults.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        Bundle headers = getIntent().getBundleExtra(Browser.EXTRA_HEADERS);
        Map<String, String> headerMap = new HashMap<>();
        for (String name : headers.keySet()) {
            headerMap.put(name, headers.getString(name));
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headerMap);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }
}
