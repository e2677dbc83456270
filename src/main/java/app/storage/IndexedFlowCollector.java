/*
 * A Flow that, on each collect, re-collects the upstream flow through a KeyValueCollector. That
 * collector wraps the downstream collector together with one preferences key and a mode taken from
 * index. Indices 0, 1 and 2 pass themselves as the mode; any other index passes 3. Nothing is
 * cached between collections, so each collector triggers its own upstream collection.
 */
package app.storage;

import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import io.flutter.plugins.sharedpreferences.KeyValueCollector;

public final class IndexedFlowCollector implements Flow {

    public final int index;

    public final Flow upstream;

    /**
     * The same key is handed to every KeyValueCollector this flow creates.
     */
    public final Preferences.Key key;

    public IndexedFlowCollector(Flow upstream, Preferences.Key key, int index) {
        this.index = index;
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (index) {
            case 0: {
                KeyValueCollector keyCollector = new KeyValueCollector(collector, key, 0);
                Object result = upstream.collect(keyCollector, continuation);
                // Follows the coroutine return convention: the suspend marker is passed up
                // unchanged so the caller suspends, and any other completion of upstream becomes
                // Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                KeyValueCollector keyCollector = new KeyValueCollector(collector, key, 1);
                Object result = upstream.collect(keyCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                KeyValueCollector keyCollector = new KeyValueCollector(collector, key, 2);
                Object result = upstream.collect(keyCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Indices above 2 and negative ones both map to mode 3.
                KeyValueCollector keyCollector = new KeyValueCollector(collector, key, 3);
                Object result = upstream.collect(keyCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
