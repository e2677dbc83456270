// Stand-in for url_launcher's web view options.
package io.flutter.plugins.urllauncher;

import java.util.Map;

public final class WebViewOptions {

    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    public final Map<String, String> headers;

    /**
     * Null headers pass here; the plugin's class throws.
     */
    public WebViewOptions(boolean enableJavaScript, boolean enableDomStorage, Map<String, String> headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }
}
