/*
 * Runs one start-to-stop pass and prints each reply and status. It listens on the event channel,
 * calls startVpn and grants consent by replaying the result. It then builds the service from the
 * intent the activity started, waits for a connected date and queries it. Finally it sends stopVpn
 * and delivers the STOP intent to the same service instance.
 */
package com.belmedex.sdh_client_desktop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

import core.MessageHub;

/**
 * The start: Robolectric launches MainActivity as Android does, and this plays the Dart side and
 * the user's consent. Inputs: -Dconfig (leaf's config) and -DsessionId.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws InterruptedException {
        // The connected date is this clock in whole seconds, as VpnTest shows: 1700000000123 ms
        // reads back as 1700000000.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device clock
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageHub dart = activity.engine.dartBridge.messenger;
        dart.send(activity.eventChannelName, Arrays.asList("listen", null), status -> System.out.println("status: " + status));

        Map<String, String> arguments = Map.of("config", System.getProperty("config", "[General]\nloglevel = info\n"),
                "sessionId", System.getProperty("sessionId", "example-session"));
        call(dart, activity, "startVpn", arguments);
        // In this setup prepare returns a consent intent, so startVpn took the
        // startActivityForResult path.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("permission asked: " + consent);
        // From here on prepare reports consent as already granted.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);

        ServiceController<YunzhouVpnService> service = Robolectric.buildService(YunzhouVpnService.class,
                shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Polls at most 100 times at 50 ms, about five seconds. Idling the main looper each time
        // lets the start broadcasts reach the activity.
        for (int i = 0; i < 100 && activity.connectedDate == 0; i++) { // leaf reports from a thread of its own
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        call(dart, activity, "getConnectedDate", null);

        call(dart, activity, "stopVpn", null);
        // stopVpn only starts the STOP intent, so it has to be delivered to this controller for
        // the running instance to stop.
        service.withIntent(shadowOf(activity.getApplication()).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(MessageHub dart, MainActivity activity, String method, Object arguments) {
        dart.send(activity.methodChannelName, Arrays.asList(method, arguments), reply -> System.out.println(method + " -> " + reply));
    }
}
