/*
 * Exercises the shared_preferences plugin through its pigeon channels as Dart would. Each call
 * sends an argument list ending in null and gets back a one-element list holding the result. Setup
 * stores a=1 and b=2 before every test, so each test starts from those two keys.
 */
package com.belmedex.sdh_client_desktop;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        call("setString", "a", "1", null);
        call("setString", "b", "2", null);
    }

    private Object call(String method, Object... arguments) {
        return DartSide.call(activity.engine.dartBridge.messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi." + method, Arrays.asList(arguments));
    }

    @Test
    public void setStringThenGetString() {
        call("setString", "a", "3", null);
        assertEquals(Arrays.asList("3"), call("getString", "a", null));
    }

    @Test
    public void getAllKeepsTheAllowList() {
        assertEquals(Arrays.asList(Map.of("a", "1", "b", "2")), call("getAll", null, null));
        // An allow list filters getAll: c is listed but absent, so only b comes back. A null list
        // means every key.
        assertEquals(Arrays.asList(Map.of("b", "2")), call("getAll", Arrays.asList("b", "c"), null));
    }

    @Test
    public void clearRemovesNamedKeysOrAll() {
        call("clear", Arrays.asList("a"), null);
        assertEquals(Arrays.asList(Map.of("b", "2")), call("getAll", null, null));
        call("clear", null, null);
        assertEquals(Arrays.asList(Map.of()), call("getAll", null, null));
    }

    @Test
    public void aReadOfAnotherTypeGivesNull() {
        for (String read : Arrays.asList("getBool", "getDouble", "getInt")) {
            // a holds a string, so reads of another type answer null instead of failing.
            assertEquals(Arrays.asList((Object) null), call(read, "a", null));
        }
    }
}
