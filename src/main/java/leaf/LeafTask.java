/*
 * A Runnable that keeps everything startLeaf needs, captured at construction, and hands it over
 * when run on whatever thread executes it.
 */
package leaf;

import com.belmedex.sdh_client_desktop.YunzhouVpnService;

/** Runs leaf for the service with the stored config and session and the geo paths. */
public final class LeafTask implements Runnable {

    public final YunzhouVpnService service;
    public final String config;
    public final String sessionId;
    public final String geofilePath;
    public final String geointPath;

    public LeafTask(YunzhouVpnService service, String config, String sessionId, String geofilePath, String geointPath) {
        this.service = service;
        this.config = config;
        this.sessionId = sessionId;
        this.geofilePath = geofilePath;
        this.geointPath = geointPath;
    }

    @Override
    public final void run() {
        // The geoint path goes before the geofile path here, the reverse of the constructor's
        // order, and an empty string is passed last.
        YunzhouVpnService.startLeaf(service, config, sessionId, geointPath, geofilePath, "");
    }
}
