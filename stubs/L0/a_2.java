// Stand-in for url_launcher's browser options.
package L0;

public final class a_2 {

    public final boolean showTitle;

    public a_2(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
