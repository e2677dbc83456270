/*
 * Answers method-channel calls that arrive as a list of method name and argument map, with the
 * target cast to MainActivity. For startVpn, VpnService.prepare returns null when consent already
 * exists; the handler then calls onActivityResult itself with the same request code, so both the
 * granted and the asked path end there. Every call, unknown ones included, gets exactly one reply,
 * and that reply is null except for getConnectedDate.
 */
package support;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import com.belmedex.sdh_client_desktop.MainActivity;
import com.belmedex.sdh_client_desktop.YunzhouVpnService;

import java.util.List;
import java.util.Map;

import channel.MessageHandler;
import channel.Reply;

/**
 * Method call handlers, with the index choosing the target. 11 is MainActivity's VPN method channel.
 */
public final class CallHandler implements MessageHandler {

    public final int index;

    public final Object target;

    public CallHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        MainActivity activity = (MainActivity) this.target;
        String method = (String) ((List) message).get(0);
        Map arguments = (Map) ((List) message).get(1);
        Object result = null;
        switch (method) {
            case "startVpn":
                // Stored before consent is asked, because the service started afterwards reads
                // config and sessionId from these preferences and not from the call.
                activity.getSharedPreferences("vpnConfig", Activity.MODE_PRIVATE).edit()
                        .putString("config", (String) arguments.get("config"))
                        .putString("sessionId", (String) arguments.get("sessionId")).apply();
                Intent request = VpnService.prepare(activity);
                if (request != null) {
                    activity.startActivityForResult(request, 7000481);
                } else {
                    activity.onActivityResult(7000481, Activity.RESULT_OK, null);
                }
                break;
            case "stopVpn":
                activity.startService(new Intent(activity, YunzhouVpnService.class).setAction("com.gaotra.vpn.STOP"));
                break;
            case "getConnectedDate":
                result = activity.connectedDate;
                break;
            default:
                break;
        }
        reply.reply(result);
    }
}
