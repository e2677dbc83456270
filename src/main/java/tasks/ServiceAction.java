package tasks;

import com.belmedex.sdh_client_desktop.YunzhouVpnService;

/** A task on the VPN service; index 3 stops leaf. */
public final class ServiceAction implements Runnable {

    public final int index;

    public final YunzhouVpnService service;

    public ServiceAction(int index, YunzhouVpnService service) {
        this.index = index;
        this.service = service;
    }

    @Override
    public final void run() {
        YunzhouVpnService.stopLeafFromService(service);
    }
}
