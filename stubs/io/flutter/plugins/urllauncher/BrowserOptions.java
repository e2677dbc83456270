// Stand-in for url_launcher's browser options.
package io.flutter.plugins.urllauncher;

public final class BrowserOptions {

    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
