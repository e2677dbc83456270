/*
 * Runs the device VPN. onStartCommand builds a tun interface and starts a LeafTask on a
 * top-priority worker thread, using the config and sessionId saved in vpnConfig preferences. A
 * second thread polls statusLeaf every 500 ms. It then broadcasts vpn_started and the connect time
 * in seconds, or calls stopVpn if the worker ends first. stopVpn, reached through the STOP action
 * or onRevoke, joins the worker, closes the tunnel, clears state and broadcasts vpn_stopped.
 */
package com.belmedex.sdh_client_desktop;

import app.bridge.ActionReceiver;

import tasks.ServiceAction;

import threads.WorkerThread;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import compat.ServiceSupport;
import compat.Receivers;

import leaf.LeafTask;

import util.AppUtils;

public final class YunzhouVpnService extends VpnService {
  public final ActionReceiver checkReceiver;
  /**
   * Set to true when a start request is handled and to false early in stopVpn.
   */
  public volatile AtomicBoolean running = new AtomicBoolean();
  public WorkerThread bgThread;
  /**
   * Connect time in seconds since the epoch; it is null before connecting and after stopVpn.
   */
  public Integer connectedDate;
  public Integer tunFd;
  public ParcelFileDescriptor tunDescriptor;

  public YunzhouVpnService() {
    // The native library has to be loaded before any native method below is called, and loading it
    // in the constructor ensures this for every instance.
    System.loadLibrary("leafandroid");
    checkReceiver = new ActionReceiver(this, 2);
  }
  
  public static final void startLeaf(YunzhouVpnService self, String uri, String sessionId, String assetLocation, String geofilePath, String fakeDnsIncludes) {
    // Fixes the API URL, a worker count of 5, enabled true and both options at 0; only the
    // remaining strings come from the caller.
    self.runLeaf(uri, "https://api.grpc.provider.example/", sessionId, 5, true, assetLocation, 0, 0, geofilePath, fakeDnsIncludes);
  }

  public static final void stopLeafFromService(YunzhouVpnService self) {
    self.stopLeaf();
  }

  /**
   * Without an earlier start there is no worker to join and no tunnel to close.
   */
  public final void stopVpn() {
    try {
      // ServiceAction 3 runs on a thread started here that is never joined, so stopVpn does not
      // wait for it.
      AppUtils.startThread(true, 0, new ServiceAction(3, this), 28);
      this.running.set(false);
      Thread t = bgThread;
      if (t != null) {
        // Blocks until the worker thread ends, so the tunnel descriptor is closed only after the
        // worker stops.
        t.join();
      }
      ParcelFileDescriptor descriptor = tunDescriptor;
      if (descriptor != null) {
        descriptor.close();
      }
      tunFd = null;
      connectedDate = null;
      ServiceSupport.clearForeground(this);
      sendBroadcast(new Intent("vpn_stopped"));
      stopSelf();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override // android.app.Service
  public final void onCreate() {
    super.onCreate();
    Receivers.registerForService(this, checkReceiver, new IntentFilter("vpn_check_running"));
    Receivers.registerForService(this, checkReceiver, new IntentFilter("vpn_get_connected_date"));
  }

  @Override // android.app.Service
  public final void onDestroy() {
    super.onDestroy();
    unregisterReceiver(checkReceiver);
  }

  @Override // android.app.Service
  public final void onRevoke() {
    super.onRevoke();
    stopVpn();
  }

  @Override // android.app.Service
  public final int onStartCommand(Intent intent, int flags, int startId) {
    try {
      Log.v("VPN", "received connection request");
      if (intent != null) {
        String action = intent.getAction();
        if (action != null) {
          int hashCode = action.hashCode();
          // The hash is compared first and equals confirms the exact action; a matching hash with
          // a different string falls through to a normal start.
          if (hashCode != -1892780657) {
            if (hashCode == 2061351910 && action.equals("com.gaotra.vpn.RELOAD")) {
              // The system does not restart the service after killing it.
              return START_NOT_STICKY;
            }
          } else if (action.equals("com.gaotra.vpn.STOP")) {
            // STOP tears the tunnel down and does not build a new one.
            stopVpn();
            return START_NOT_STICKY;
          }
        }
      }
      // A null intent, a null action or any other action reaches this point and starts the VPN.
      Log.v("VPN", "Received connection call");
      running.set(true);
      Builder builder = new Builder().setSession("ExampleClient").setMtu(1480).addAddress("198.18.0.1", 30).addDnsServer("223.5.5.5").addRoute("0.0.0.0", 0).setUnderlyingNetworks(null);
      Intrinsics.checkNotNullExpressionValue(builder, "Builder()\n            .s\u2026works(underlyingNetworks)");
      // establish returns null when the tunnel cannot be created, for example if the app has not
      // been prepared as a VPN, and that case ends in vpn_stopped.
      tunDescriptor = builder.establish();
      // detachFd hands over the raw descriptor, so tunFd holds an int that the
      // ParcelFileDescriptor no longer owns.
      this.tunFd = tunDescriptor != null ? tunDescriptor.detachFd() : null;
      if (this.tunFd == null) {
        sendBroadcast(new Intent("vpn_stopped"));
      } else {
        SharedPreferences prefs = getSharedPreferences("vpnConfig", MODE_PRIVATE);
        String config = prefs.getString("config", null);
        if (config != null) {
          String sessionId = prefs.getString("sessionId", null);
          // Both config and sessionId must be stored; if either is missing, no worker starts and
          // no status broadcast is sent.
          if (sessionId != null) {
            String assetLocation = AppUtils.dataDir(this) + "/geo";
            String geointPath = assetLocation + "/Country-without-asn.mmdb";
            String geofilePath = assetLocation + "/geosite.dat";
            setProtectSocketCallback("protect");
            // The Thread is kept so that stopVpn can join it and the watcher below can check
            // whether it is alive.
            this.bgThread = AppUtils.startThread(false, Thread.MAX_PRIORITY, new LeafTask(this, config, sessionId, geofilePath, geointPath), 14);
            // Waits off the main thread until leaf reports it is running or its thread has ended.
            AppUtils.startThread(true, 0, () -> {
              try {
                while (!statusLeaf() && this.bgThread.isAlive()) {
                  Thread.sleep(500L);
                }
                // A dead worker here means it ended before statusLeaf reported true; for example,
                // if the worker exits after three polls, the loop stops and stopVpn runs.
                if (!this.bgThread.isAlive()) {
                  stopVpn();
                } else {
                  Log.v("VPN", "VPN Broadcast sent");
                  sendBroadcast(new Intent("vpn_started"));
                  // Whole seconds are kept, so 12,345 ms becomes 12.
                  this.connectedDate = (int) (System.currentTimeMillis() / 1000);
                  Intent dateIntent = new Intent("vpn_conncted_date");
                  dateIntent.putExtra("date", this.connectedDate.intValue());
                  sendBroadcast(dateIntent);
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, 28);
          }
        }
      }
      return START_NOT_STICKY;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Polled by the watcher thread, which treats true as the engine reporting that it is running.
   */
  private final native boolean statusLeaf();

  private final native void stopLeaf();

  private final native void setProtectSocketCallback(String methodName);

  /**
   * Called only from startLeaf, which supplies the fixed URL and the numeric arguments.
   */
  private final native void runLeaf(String uri, String apiUrl, String sessionId, int workerCount, boolean enabled, String assetLocation, int firstOption, int secondOption, String geofilePath, String fakeDnsIncludes);

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast unchecked, so the original Throwable is thrown as it is; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
