package app.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.flutter.plugins.sharedpreferences.KeyValueCollector;

/**
 * Resumption state for a suspending call on its owner. invokeSuspend re-enters the owner with this
 * continuation.
 */
public final class ResumeContinuationZ extends ContinuationImpl {

    public Object result;
    public int label;
    public final KeyValueCollector owner;

    public ResumeContinuationZ(KeyValueCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
