package app.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles url launcher channel messages, with the index choosing the operation. Every reply is a
 * list with the result at position 0, or the list a.a_2.S builds from the thrown error.
 */
public final class UrlLauncherHandler implements F0.b_2 {

    public final int index;

    public final E.g_2 url_launcher;

    public UrlLauncherHandler(E.g_2 urlLauncher, int index) {
        this.index = index;
        this.url_launcher = urlLauncher;
    }

    @Override
    public final void a(Object message, B.c_2 callback) {
        switch (this.index) {
            case 0: {
                ArrayList wrapped = new ArrayList();
                String url = (String) ((ArrayList) message).get(0);
                try {
                    wrapped.add(0, url_launcher.t(url));
                } catch (Throwable error) {
                    wrapped = a.a_2.S(error);
                }
                callback.c(wrapped);
                return;
            }
            case 1: {
                ArrayList wrapped = new ArrayList();
                // Arguments are read outside the try, so a malformed message throws here instead
                // of producing an error reply.
                ArrayList args = (ArrayList) message;
                String url = (String) args.get(0);
                Map headers = (Map) args.get(1);
                try {
                    Activity activity = url_launcher.h_3;
                    // With no activity attached, the call fails through the error reply and
                    // nothing is launched.
                    if (activity == null) {
                        throw new L0.b_2();
                    }
                    // Request headers travel in the browser headers extra after conversion by
                    // E.g_2.y.
                    Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url)).putExtra("com.android.browser.headers", E.g_2.y(headers));
                    Boolean launched;
                    try {
                        activity.startActivity(intent);
                        launched = Boolean.TRUE;
                    } catch (ActivityNotFoundException unused) {
                        launched = Boolean.FALSE;
                    }
                    wrapped.add(0, launched);
                } catch (Throwable error) {
                    wrapped = a.a_2.S(error);
                }
                callback.c(wrapped);
                return;
            }
            case 2: {
                ArrayList wrapped = new ArrayList();
                ArrayList args = (ArrayList) message;
                String url = (String) args.get(0);
                Boolean flag = (Boolean) args.get(1);
                L0.e config = (L0.e) args.get(2);
                L0.a_2 options = (L0.a_2) args.get(3);
                try {
                    wrapped.add(0, url_launcher.N(url, flag, config, options));
                } catch (Throwable error) {
                    wrapped = a.a_2.S(error);
                }
                callback.c(wrapped);
                return;
            }
            case 3: {
                ArrayList wrapped = new ArrayList();
                try {
                    wrapped.add(0, url_launcher.Q());
                } catch (Throwable error) {
                    wrapped = a.a_2.S(error);
                }
                callback.c(wrapped);
                return;
            }
            default: {
                ArrayList wrapped = new ArrayList();
                try {
                    // Asks the in-app web view to close itself
                    Intent closeIntent = new Intent("close action");
                    // Restricting the broadcast to this package keeps the close request inside the
                    // app.
                    Context context = url_launcher.f;
                    closeIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(closeIntent);
                    // A null still fills position 0, which marks success.
                    wrapped.add(0, null);
                } catch (Throwable error) {
                    wrapped = a.a_2.S(error);
                }
                callback.c(wrapped);
                return;
            }
        }
    }
}
