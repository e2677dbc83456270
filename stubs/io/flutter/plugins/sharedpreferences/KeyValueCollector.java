// Stand-in for shared_preferences' per-key read: passes on each Preferences as the key's value
// read as the mode's type (0 Boolean, 1 Double, 2 Long, 3 String), null for another type.
package io.flutter.plugins.sharedpreferences;

import androidx.datastore.preferences.core.Preferences;

import app.storage.ResumeContinuationM;
import app.storage.ResumeContinuationT;
import app.storage.ResumeContinuationX;
import app.storage.ResumeContinuationZ;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeyValueCollector implements FlowCollector {

    public final FlowCollector collector;
    public final Preferences.Key key;
    public final int mode;

    public KeyValueCollector(FlowCollector collector, Preferences.Key key, int mode) {
        this.collector = collector;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0: {
                ResumeContinuationM state = continuation instanceof ResumeContinuationM && ((ResumeContinuationM) continuation).label < 0
                        ? (ResumeContinuationM) continuation : new ResumeContinuationM(this, continuation);
                if (state.label < 0) {
                    return resumed(state.result);
                }
                state.label = 1;
                return passed(collector.emit(typed(value, Boolean.class), state));
            }
            case 1: {
                ResumeContinuationT state = continuation instanceof ResumeContinuationT && ((ResumeContinuationT) continuation).label < 0
                        ? (ResumeContinuationT) continuation : new ResumeContinuationT(this, continuation);
                if (state.label < 0) {
                    return resumed(state.result);
                }
                state.label = 1;
                return passed(collector.emit(typed(value, Double.class), state));
            }
            case 2: {
                ResumeContinuationX state = continuation instanceof ResumeContinuationX && ((ResumeContinuationX) continuation).label < 0
                        ? (ResumeContinuationX) continuation : new ResumeContinuationX(this, continuation);
                if (state.label < 0) {
                    return resumed(state.result);
                }
                state.label = 1;
                return passed(collector.emit(typed(value, Long.class), state));
            }
            default: {
                ResumeContinuationZ state = continuation instanceof ResumeContinuationZ && ((ResumeContinuationZ) continuation).label < 0
                        ? (ResumeContinuationZ) continuation : new ResumeContinuationZ(this, continuation);
                if (state.label < 0) {
                    return resumed(state.result);
                }
                state.label = 1;
                return passed(collector.emit(typed(value, String.class), state));
            }
        }
    }

    private Object typed(Object preferences, Class type) {
        Object value = ((Preferences) preferences).get(key);
        return type.isInstance(value) ? value : null;
    }

    private static Object resumed(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    private static Object passed(Object result) {
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
