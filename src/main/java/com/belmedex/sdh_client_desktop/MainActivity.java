/*
 * Hosts the engine-based UI and links it to the VPN service through platform channels and
 * broadcasts. configureEngine binds an event channel for status, fed by a MessageHub, and a method
 * channel whose calls go to a CallHandler. onCreate listens for the service's status actions and
 * then asks the service for its state, and onDestroy removes that listener. When request 7000481
 * returns OK, onActivityResult starts the service, but only if a config has been saved.
 */
package com.belmedex.sdh_client_desktop;

import delegate.StateProperty;

import channel.CallChannel;

import app.bridge.ActionReceiver;

import core.MessageHub;

import util.AppUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import runtime.PropertyRef;

import reflect.PropertyHandle;

import compat.Receivers;

import embedding.HostActivity;

import engine.Engine;

import events.StreamChannel;

import support.CallHandler;

import dart.DartBridge;

public final class MainActivity extends HostActivity {
  public final String methodChannelName = "gaotra.sdh_client_desktop/vpn/method";
  public final String eventChannelName = "gaotra.sdh_client_desktop/vpn/event/status";
  public MessageHub streamHandler;
  /**
   * Backs the state property; setState passes stateProperties[0] as the property handle on each
   * write.
   */
  public final StateProperty stateDelegate = new StateProperty(this);
  public Integer pendingState;
  public int connectedDate;
  public static final PropertyHandle[] stateProperties;
  public final ActionReceiver statusReceiver = new ActionReceiver(this, 1);

  static {
    stateProperties = new PropertyHandle[]{new PropertyRef(MainActivity.class, "state", "getState()I")};
  }

  public MainActivity() {
  }
  
  public final void setState(int i) {
    stateDelegate.setValue(this, stateProperties[0], i);
  }
  
  @Override
  public final void configureEngine(Engine flutterEngine) {
    Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
    // Plugins are registered unless a delegate exists and its config is marked external, so a null
    // delegate also registers them.
    if (delegate == null || !delegate.config.external) {
      AppUtils.registerPlugins(flutterEngine);
    }
    streamHandler = new MessageHub(13);

    DartBridge executor = flutterEngine.dartBridge;

    // The stream handler is created just above because it is wrapped into the handler set on the
    // messenger under the event channel name.
    StreamChannel statusChannel = new StreamChannel(executor.messenger, eventChannelName);
    StreamChannel handler = null;
    if (streamHandler != null) {
      handler = new StreamChannel(statusChannel, streamHandler);
    }
    statusChannel.messenger.setHandler(statusChannel.name, handler);
    CallChannel methodChannel = new CallChannel(executor.messenger, methodChannelName);
    // Calls on the method channel go to a CallHandler built with 11 and this activity.
    methodChannel.setCallHandler(new CallHandler(11, this));


  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // start the VPN service once the request succeeded and a config is stored
    if (requestCode == 7000481 && resultCode == RESULT_OK) {
      Intent i = new Intent(this, YunzhouVpnService.class);
      SharedPreferences prefs = getSharedPreferences("vpnConfig", MODE_PRIVATE);
      // The service reads this config and a sessionId from the same vpnConfig preferences when it
      // starts.
      if (prefs.contains("config")) {
        startService(i);
      }
    } else {
      // Only request code 7000481 with RESULT_OK is handled here; every other result goes to super.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // One receiver handles all four actions, and it is registered before the two query broadcasts
    // below so status replies can already be received.
    Receivers.registerForActivity(this, statusReceiver, new IntentFilter("vpn_stopped"));
    Receivers.registerForActivity(this, statusReceiver, new IntentFilter("vpn_started"));
    Receivers.registerForActivity(this, statusReceiver, new IntentFilter("vpn_started_err"));
    Receivers.registerForActivity(this, statusReceiver, new IntentFilter("vpn_conncted_date"));

    // The service registers for these two actions in its own onCreate.
    sendBroadcast(new Intent("vpn_check_running"));
    sendBroadcast(new Intent("vpn_get_connected_date"));

  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // One call removes the receiver for all four filters it was registered with.
    unregisterReceiver(statusReceiver);
  }

}
