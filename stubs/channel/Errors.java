// Stand-in for the plugins' error wrapping: a thrown error as the error list a reply carries.
package channel;

import android.util.Log;

import java.util.ArrayList;

import io.flutter.plugins.urllauncher.NoActivityException;

public final class Errors {

    public static ArrayList wrapError(Throwable error) {
        ArrayList list = new ArrayList();
        if (error instanceof NoActivityException) {
            list.add(((NoActivityException) error).code);
            list.add(error.getMessage());
            list.add(null);
        } else {
            list.add(error.getClass().getSimpleName());
            list.add(error.toString());
            list.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        return list;
    }
}
