/*
 * Takes a service out of the foreground and removes its notification.
 */
package compat;

import android.app.Service;

/** Service helpers. */
public final class ServiceSupport {

    public static void clearForeground(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
