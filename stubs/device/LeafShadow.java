// Stand-in for the native proxy library leaf (libleafandroid), a Robolectric shadow of
// YunzhouVpnService's native methods: runLeaf runs until stopLeaf and reports running through
// statusLeaf meanwhile; an empty config ends it at once. It calls no address.
package device;

import com.belmedex.sdh_client_desktop.YunzhouVpnService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

@Implements(YunzhouVpnService.class)
public class LeafShadow extends ShadowVpnService {

    private final CountDownLatch stopped = new CountDownLatch(1);

    private volatile boolean running;

    /** What leaf was given: config, session id, asset location and geofile path. */
    public volatile List<String> given;

    @Implementation
    protected void runLeaf(String uri, String apiUrl, String sessionId, int workerCount, boolean enabled, String assetLocation, int firstOption, int secondOption, String geofilePath, String fakeDnsIncludes) throws InterruptedException {
        given = Arrays.asList(uri, sessionId, assetLocation, geofilePath);
        if (uri.isEmpty()) {
            return;
        }
        running = true;
        stopped.await();
        running = false;
    }

    @Implementation
    protected synchronized boolean statusLeaf() {
        return running;
    }

    @Implementation
    protected void stopLeaf() {
        stopped.countDown();
    }
}
