package util;

import android.content.Context;

import app.bridge.UrlLauncherHandler;

import core.MessageHub;

import engine.Engine;

import threads.WorkerThread;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
import io.flutter.plugins.urllauncher.UrlLauncher;

/** Plugin registration, worker threads and app paths. */
public final class AppUtils {

    private static final String[] URL_LAUNCHER_METHODS = {"canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"};

    /** Registers url_launcher and shared_preferences on the engine's messenger. */
    public static void registerPlugins(Engine engine) {
        MessageHub messenger = engine.dartBridge.messenger;
        UrlLauncher launcher = new UrlLauncher(engine.activity.getApplicationContext());
        launcher.activity = engine.activity;
        for (int i = 0; i < URL_LAUNCHER_METHODS.length; i++) {
            messenger.setHandler("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + URL_LAUNCHER_METHODS[i], new UrlLauncherHandler(launcher, i));
        }
        new SharedPreferencesPlugin(engine.activity.getApplicationContext()).setUp(messenger);
    }

    /**
     * Starts a worker thread running block. Bits of defaultsMask mark arguments left at their
     * defaults: 2 isDaemon (false), 16 priority (left unset).
     */
    public static WorkerThread startThread(boolean isDaemon, int priority, Runnable block, int defaultsMask) {
        WorkerThread thread = new WorkerThread(block);
        thread.setDaemon((defaultsMask & 2) == 0 && isDaemon);
        if ((defaultsMask & 16) == 0) {
            thread.setPriority(priority);
        }
        thread.start();
        return thread;
    }

    public static String dataDir(Context context) {
        return context.getDataDir().getPath();
    }
}
