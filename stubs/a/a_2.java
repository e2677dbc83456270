// Stand-in for the plugins' error wrapping: a thrown error as the error list a reply carries.
package a;

import android.util.Log;

import java.util.ArrayList;

public final class a_2 {

    public static ArrayList S(Throwable error) {
        ArrayList list = new ArrayList();
        if (error instanceof L0.b_2) {
            list.add(((L0.b_2) error).code);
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
