// Stand-in for the tunnel device, a Robolectric shadow of VpnService.Builder: it keeps what it is
// given, and establish gives null while VpnService.prepare still asks for permission, else a
// descriptor whose detachFd works.
package device;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(VpnService.Builder.class)
public class TunnelShadow {

    @RealObject
    private VpnService.Builder builder;

    public final List<String> given = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Android's Builder throws IllegalArgumentException on a malformed address or prefix
        // length; this stub keeps any input as text.
        given.add("address " + address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        given.add("dns " + address);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        given.add("route " + address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        VpnService service = ReflectionHelpers.getField(builder, "this$0");
        if (VpnService.prepare(service) != null) {
            return null;
        }
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        pipe[1].close();
        return new ParcelFileDescriptor(pipe[0]) {
            @Override
            public int detachFd() {
                // Android's detachFd gives up ownership of the descriptor, but here this object
                // still holds it.
                return getFd();
            }
        };
    }
}
