/*
 * Robolectric tests of the VPN path from method channel to service and back. Setup fixes the
 * clock, launches MainActivity and listens on the event channel, collecting every status value in
 * events. Services are built straight from controllers after the vpnConfig preferences are
 * written, as startVpn would leave them. broadcasts drains the recorded actions, so each check
 * sees only what happened since the previous one. LeafShadow, extracted from a service, records in
 * given the arguments leaf receives.
 */
package com.belmedex.sdh_client_desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVpnService;

import device.LeafShadow;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values pushed while listening: in these tests 2 follows vpn_started and 0 follows
     * vpn_stopped.
     */
    private final List<Object> events = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() {
        // Fixed so the date is known: 1700000000123 ms reads back from getConnectedDate as
        // 1700000000 seconds.
        SystemClock.setCurrentTimeMillis(1700000000123L);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.engine.dartBridge.messenger.send(activity.eventChannelName, Arrays.asList("listen", null), events::add);
    }

    private Object call(String method, Object arguments) {
        return DartSide.call(activity.engine.dartBridge.messenger, activity.methodChannelName, Arrays.asList(method, arguments));
    }

    private ServiceController<YunzhouVpnService> createService(String config, String sessionId) {
        // commit writes synchronously, so the preferences are in place before the service is
        // created.
        app.getSharedPreferences("vpnConfig", 0).edit().putString("config", config).putString("sessionId", sessionId).commit();
        // Drops the broadcasts sent on launch, so later checks start from an empty list.
        shadowOf(app).clearBroadcastIntents();
        return Robolectric.buildService(YunzhouVpnService.class).create();
    }

    private YunzhouVpnService startService(String config, String sessionId) {
        return createService(config, sessionId).startCommand(0, 1).get();
    }

    private List<String> broadcasts() {
        // Idling first delivers pending broadcasts, so the receivers' answers are recorded too.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        shadowOf(app).clearBroadcastIntents();
        return actions;
    }

    /** The service reports leaf's start from a thread of its own. */
    private void awaitBroadcasts(String... expected) throws InterruptedException {
        // Waits at most 100 times 50 ms, about five seconds, for enough broadcasts, then compares
        // the whole list in order.
        for (int i = 0; i < 100 && shadowOf(app).getBroadcastIntents().size() < expected.length; i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(expected), broadcasts());
    }

    @Test
    public void launchConfiguresEngineAndAsksAfterTheService() {
        assertTrue(activity.engine.dartBridge.messenger.handlers.containsKey("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl"));
        // On launch the activity asks whether the service runs and for its connected date.
        assertEquals(Arrays.asList("vpn_check_running", "vpn_get_connected_date"), broadcasts());
        // An unknown method gets a null reply, not an error.
        assertNull(call("unknown", null));
        activity.sendBroadcast(new Intent("vpn_started"));
        broadcasts();
        assertEquals(Arrays.asList(2), events);
        // After cancel, vpn_stopped still sets the state to 0, but nothing further reaches events.
        activity.engine.dartBridge.messenger.send(activity.eventChannelName, Arrays.asList("cancel", null), value -> { });
        activity.sendBroadcast(new Intent("vpn_stopped"));
        broadcasts();
        assertEquals(0, activity.stateDelegate.value);
        assertEquals(Arrays.asList(2), events);
    }

    @Test
    public void startVpnStartsTheServiceOnlyOnceGrantedWithAStoredConfig() {
        // A granted result before any startVpn, with no config stored, starts nothing.
        activity.onActivityResult(7000481, Activity.RESULT_OK, null);
        assertNull(shadowOf(app).getNextStartedService());

        call("startVpn", Map.of("config", "conf", "sessionId", "s1"));
        assertEquals("s1", app.getSharedPreferences("vpnConfig", 0).getString("sessionId", null));
        assertEquals(7000481, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A refused consent starts nothing. The same request code with RESULT_OK then starts the
        // service.
        activity.onActivityResult(7000481, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        activity.onActivityResult(7000481, Activity.RESULT_OK, null);
        assertEquals(YunzhouVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With prepare returning null, startVpn skips the consent screen and starts the service at
        // once.
        ShadowVpnService.setPrepareResult(null);
        call("startVpn", Map.of("config", "conf", "sessionId", "s2"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(YunzhouVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serviceRunsLeafReportsToDartAndStops() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        ServiceController<YunzhouVpnService> controller = createService("conf", "s1");
        YunzhouVpnService service = controller.get();
        LeafShadow leaf = Shadow.extract(service);
        synchronized (leaf) { // leaf can't report running meanwhile, and the start returns all the same
            controller.startCommand(0, 1);
            // No date exists yet, because leaf cannot report while the lock is held.
            assertNull(service.connectedDate);
        }
        awaitBroadcasts("vpn_started", "vpn_conncted_date");
        String geo = app.getDataDir().getPath() + "/geo";
        // Leaf receives config, session and two files under the data directory's geo folder, the
        // mmdb before geosite.dat.
        assertEquals(Arrays.asList("conf", "s1", geo + "/Country-without-asn.mmdb", geo + "/geosite.dat"), leaf.given);
        assertEquals(Arrays.asList(2), events);
        assertEquals(1700000000, call("getConnectedDate", null));

        Thread worker = service.bgThread;
        // STOP returns 2, which is Service.START_NOT_STICKY. The whole stop completes within the
        // call: the thread has ended, running is cleared, tunnel and date are null, and stopSelf
        // was called.
        assertEquals(2, service.onStartCommand(new Intent("com.gaotra.vpn.STOP"), 0, 2));
        assertFalse(worker.isAlive() || service.running.get());
        assertNull(service.tunFd);
        assertNull(service.connectedDate);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(Arrays.asList("vpn_stopped"), broadcasts());
        assertEquals(Arrays.asList(2, 0), events);
    }

    @Test
    public void reloadKeepsTheTunnelAndRevokeStops() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        YunzhouVpnService service = startService("conf", "s1");
        awaitBroadcasts("vpn_started", "vpn_conncted_date");
        Integer tunnel = service.tunFd;
        // RELOAD keeps the very same tunnel descriptor object and leaves the worker thread
        // running.
        service.onStartCommand(new Intent("com.gaotra.vpn.RELOAD"), 0, 2);
        assertSame(tunnel, service.tunFd);
        assertTrue(service.bgThread.isAlive());
        // A revoke stops the service as STOP does: the thread ends, vpn_stopped is sent and the
        // state becomes 0.
        service.onRevoke();
        assertFalse(service.bgThread.isAlive());
        assertEquals(Arrays.asList("vpn_stopped"), broadcasts());
        assertEquals(0, activity.stateDelegate.value);
    }

    @Test
    public void startFailures() throws Exception {
        // Here prepare still asks for consent, and the service ends with no tunnel and a
        // vpn_stopped broadcast.
        YunzhouVpnService service = startService("conf", "s1");
        assertNull(service.tunFd);
        assertEquals(Arrays.asList("vpn_stopped"), broadcasts());
        // A STOP on an already stopped service still returns 2 and sends vpn_stopped again.
        assertEquals(2, service.onStartCommand(new Intent("com.gaotra.vpn.STOP"), 0, 2));
        assertEquals(Arrays.asList("vpn_stopped"), broadcasts());

        ShadowVpnService.setPrepareResult(null);
        // With an empty config the worker ends on its own, with vpn_stopped and no tunnel left
        // open.
        service = startService("", "s1");
        awaitBroadcasts("vpn_stopped");
        assertFalse(service.bgThread.isAlive());
        assertNull(service.tunFd);

        // A null session opens a tunnel but starts no worker and broadcasts nothing.
        service = startService("conf", null);
        assertTrue(service.tunFd != null && service.bgThread == null);
        assertEquals(Arrays.asList(), broadcasts());
    }

    @Test
    public void serviceAnswersQueriesWhileRunningAndStopped() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        YunzhouVpnService service = startService("conf", "s1");
        awaitBroadcasts("vpn_started", "vpn_conncted_date");
        app.sendBroadcast(new Intent("vpn_check_running"));
        app.sendBroadcast(new Intent("vpn_get_connected_date"));
        // The queries are recorded first, then, once the looper idles, the running service's
        // answers: vpn_started and the connected date.
        assertEquals(Arrays.asList("vpn_check_running", "vpn_get_connected_date", "vpn_started", "vpn_conncted_date"), broadcasts());
        service.stopVpn();
        broadcasts();
        app.sendBroadcast(new Intent("vpn_check_running"));
        app.sendBroadcast(new Intent("vpn_get_connected_date"));
        // Once stopped, the two queries together get a single vpn_stopped.
        assertEquals(Arrays.asList("vpn_check_running", "vpn_get_connected_date", "vpn_stopped"), broadcasts());
    }
}
