package io.flutter.view;

import android.net.VpnService;

/** Tunnel builder helpers. */
public final class a_2 {

    /** Leaves the tunnel on the system's default networks. */
    public static VpnService.Builder a(VpnService.Builder builder) {
        return builder.setUnderlyingNetworks(null);
    }
}
