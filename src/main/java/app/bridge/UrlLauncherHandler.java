/*
 * Bridges url launcher channel calls to UrlLauncher. Index 0 asks whether a url can be launched, 1
 * opens it in an outside activity with request headers, 2 opens it in app with web view and
 * browser options, 3 reports custom tab support, and any other index closes the in-app web view.
 * Closing goes through a package-limited "close action" broadcast, which an ActionReceiver built
 * with index 0 answers by finishing its WebViewActivity. Each message is a list of arguments in a
 * fixed order per index.
 */
package app.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

import channel.Errors;
import channel.MessageHandler;
import channel.Reply;
import io.flutter.plugins.urllauncher.BrowserOptions;
import io.flutter.plugins.urllauncher.NoActivityException;
import io.flutter.plugins.urllauncher.UrlLauncher;
import io.flutter.plugins.urllauncher.WebViewOptions;

/**
 * Handles url launcher channel messages, with the index choosing the operation. Every reply is a
 * list with the result at position 0, or the list Errors.wrapError builds from the thrown error.
 */
public final class UrlLauncherHandler implements MessageHandler {

    /**
     * Chosen at construction; every onMessage call on this instance runs the same operation.
     */
    public final int index;

    public final UrlLauncher urlLauncher;

    public UrlLauncherHandler(UrlLauncher urlLauncher, int index) {
        this.index = index;
        this.urlLauncher = urlLauncher;
    }

    @Override
    public final void onMessage(Object message, Reply callback) {
        switch (this.index) {
            case 0: {
                ArrayList wrapped = new ArrayList();
                // Argument casts run before the try block, so only errors raised by the operation
                // itself are wrapped into the reply.
                String url = (String) ((ArrayList) message).get(0);
                try {
                    wrapped.add(0, urlLauncher.canLaunchUrl(url));
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                callback.reply(wrapped);
                return;
            }
            case 1: {
                ArrayList wrapped = new ArrayList();
                ArrayList args = (ArrayList) message;
                String url = (String) args.get(0);
                Map headers = (Map) args.get(1);
                try {
                    Activity activity = urlLauncher.activity;
                    // Without an attached activity the exception is thrown inside the try, so the
                    // caller gets a wrapped error rather than a false result.
                    if (activity == null) {
                        throw new NoActivityException();
                    }
                    // Request headers travel in the browser headers extra after conversion by
                    // UrlLauncher.toBundle.
                    Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url)).putExtra("com.android.browser.headers", UrlLauncher.toBundle(headers));
                    Boolean launched;
                    try {
                        activity.startActivity(intent);
                        launched = Boolean.TRUE;
                    } catch (ActivityNotFoundException unused) {
                        launched = Boolean.FALSE;
                    }
                    wrapped.add(0, launched);
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                callback.reply(wrapped);
                return;
            }
            case 2: {
                ArrayList wrapped = new ArrayList();
                ArrayList args = (ArrayList) message;
                String url = (String) args.get(0);
                // Argument order is url, flag, WebViewOptions, BrowserOptions, and all four go to
                // openUrlInApp unchanged.
                Boolean flag = (Boolean) args.get(1);
                WebViewOptions config = (WebViewOptions) args.get(2);
                BrowserOptions options = (BrowserOptions) args.get(3);
                try {
                    wrapped.add(0, urlLauncher.openUrlInApp(url, flag, config, options));
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                callback.reply(wrapped);
                return;
            }
            case 3: {
                ArrayList wrapped = new ArrayList();
                try {
                    wrapped.add(0, urlLauncher.supportsCustomTabs());
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                callback.reply(wrapped);
                return;
            }
            default: {
                ArrayList wrapped = new ArrayList();
                try {
                    // Asks the in-app web view to close itself
                    Intent closeIntent = new Intent("close action");
                    Context context = urlLauncher.applicationContext;
                    // setPackage restricts delivery to receivers inside this app.
                    closeIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(closeIntent);
                    // Closing has no result, so position 0 holds null to report success.
                    wrapped.add(0, null);
                } catch (Throwable error) {
                    wrapped = Errors.wrapError(error);
                }
                callback.reply(wrapped);
                return;
            }
        }
    }
}
