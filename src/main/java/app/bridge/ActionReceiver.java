/*
 * One broadcast receiver class serves three hosts, chosen by index. Index 0 finishes a
 * WebViewActivity on the close broadcast that UrlLauncherHandler sends. Index 1 updates
 * MainActivity from VPN status broadcasts, and any other index answers status queries inside
 * YunzhouVpnService. The service replies with vpn_started, vpn_stopped or vpn_conncted_date, which
 * an index 1 receiver turns into setState(2), setState(0) or a new connectedDate, so the two form
 * a query and reply loop. The host must be of the type its index casts to, or onReceive throws
 * ClassCastException.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.belmedex.sdh_client_desktop.MainActivity;
import com.belmedex.sdh_client_desktop.YunzhouVpnService;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class ActionReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction; it picks both the branch taken in onReceive and the type that host is
     * cast to.
     */
    public final int index;

    public final ContextWrapper host;

    public ActionReceiver(ContextWrapper contextWrapper, int index) {
        super();
        this.index = index;
        this.host = contextWrapper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        switch (this.index) {
            case 0:
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.host).finish();
                    return;
                }
                return;
            case 1:
                if (intent == null || (action = intent.getAction()) == null) {
                    return;
                }
                MainActivity mainActivity = (MainActivity) this.host;
                // Switches on the action's hash code, then confirms with equals, so another action
                // whose hash collides falls through and is ignored.
                switch (action.hashCode()) {
                    case -946115578:
                        if (action.equals("vpn_conncted_date")) {
                            // A broadcast without the date extra sets connectedDate to 0.
                            mainActivity.connectedDate = intent.getIntExtra("date", 0);
                            return;
                        }
                        return;
                    case 1382972470:
                        if (action.equals("vpn_started")) {
                            mainActivity.setState(2);
                            return;
                        }
                        return;
                    case 1395838338:
                        if (action.equals("vpn_stopped")) {
                            mainActivity.setState(0);
                            return;
                        }
                        return;
                    case 1891475069:
                        if (action.equals("vpn_start_err")) {
                            // A failed start is shown the same way as a stop, with state 0.
                            mainActivity.setState(0);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                if (intent == null || (action = intent.getAction()) == null) {
                    return;
                }
                int hashCode = action.hashCode();
                YunzhouVpnService yunzhouVpnService = (YunzhouVpnService) this.host;
                if (hashCode != -1060898435) {
                    if (hashCode == 991595608 && action.equals("vpn_get_connected_date")) {
                        // There is no reply while the service is not running, so the requester
                        // keeps its previous connectedDate.
                        if (yunzhouVpnService.running.get()) {
                            Intent dateIntent = new Intent("vpn_conncted_date");
                            // setPackage limits delivery of the reply to receivers in this app's
                            // package.
                            dateIntent.setPackage(yunzhouVpnService.getPackageName());
                            dateIntent.putExtra("date", yunzhouVpnService.connectedDate.intValue());
                            yunzhouVpnService.sendBroadcast(dateIntent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (action.equals("vpn_check_running")) {
                    // The reply is picked by the running flag, so a check always gets exactly one
                    // of vpn_started or vpn_stopped.
                    if (yunzhouVpnService.running.get()) {
                        yunzhouVpnService.sendBroadcast(new Intent("vpn_started").setPackage(yunzhouVpnService.getPackageName()));
                        return;
                    } else {
                        yunzhouVpnService.sendBroadcast(new Intent("vpn_stopped").setPackage(yunzhouVpnService.getPackageName()));
                        return;
                    }
                }
                return;
        }
    }
}
