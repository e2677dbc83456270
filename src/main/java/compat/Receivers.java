/*
 * Both entry points end in one registerReceiver call with RECEIVER_NOT_EXPORTED, and the service
 * variant simply delegates to the activity one, so receivers registered from either get the same
 * flag.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Registers receivers that only this app's broadcasts reach. */
public final class Receivers {

    public static void registerForActivity(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerForService(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerForActivity(context, receiver, filter);
    }
}
