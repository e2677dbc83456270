/*
 * Holds the suspension state of SharedPreferencesPlugin.readAll between resumes. Each resume
 * stores the incoming result, sets the sign bit of label and re-enters readAll. The owner is fixed
 * at construction and is passed back as readAll's first argument every time, with null as the
 * second.
 */
package app.storage;

import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;

/**
 * Keeps store, keys, values, iterator and current key across suspensions. invokeSuspend resumes
 * SharedPreferencesPlugin.readAll with this continuation.
 */
public final class MapLoadContinuation extends ContinuationImpl {

    public SharedPreferencesPlugin store;

    public Set keys;

    public Map values;

    public Iterator iterator;

    public Preferences.Key key;

    /**
     * The value delivered by the latest resume, kept here for readAll.
     */
    public Object result;
    /**
     * The resume point; invokeSuspend sets its sign bit, so it is negative after any resume.
     */
    public int label;

    public final SharedPreferencesPlugin owner;

    public MapLoadContinuation(SharedPreferencesPlugin owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return SharedPreferencesPlugin.readAll(this.owner, null, this);
    }
}
