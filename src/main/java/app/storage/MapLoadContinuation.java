package app.storage;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps store, keys, values, iterator and current key across suspensions. d resumes K0.L_2.j with
 * this continuation.
 */
public final class MapLoadContinuation extends U0.b_2 {

    public K0.L_2 store;

    public Set keys;

    public Map values;

    public Iterator iterator;

    public Q.f_2 key;

    public Object result;
    public int label;

    public final K0.L_2 owner;

    public MapLoadContinuation(K0.L_2 owner, U0.b_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return K0.L_2.j(this.owner, null, this);
    }
}
