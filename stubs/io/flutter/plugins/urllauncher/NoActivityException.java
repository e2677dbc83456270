// Stand-in for url_launcher's error when a call needs an activity and none is attached.
package io.flutter.plugins.urllauncher;

public final class NoActivityException extends RuntimeException {

    public final String code = "NO_ACTIVITY";

    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
