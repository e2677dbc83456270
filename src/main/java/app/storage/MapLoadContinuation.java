package app.storage;

import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps store, keys, values, iterator and current key across suspensions. invokeSuspend resumes K0.L_2.j with
 * this continuation.
 */
public final class MapLoadContinuation extends ContinuationImpl {

    public K0.L_2 store;

    public Set keys;

    public Map values;

    public Iterator iterator;

    public Preferences.Key key;

    public Object result;
    public int label;

    public final K0.L_2 owner;

    public MapLoadContinuation(K0.L_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return K0.L_2.j(this.owner, null, this);
    }
}
