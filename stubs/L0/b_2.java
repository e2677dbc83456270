// Stand-in for url_launcher's error when a call needs an activity and none is attached.
package L0;

public final class b_2 extends RuntimeException {

    public final String code = "NO_ACTIVITY";

    public b_2() {
        super("Launching a URL requires a foreground activity.");
    }
}
