// Stand-in for the flow's first-value collector: keeps the first value and ends the read.
package io.flutter.plugins.sharedpreferences;

import app.storage.ResumeContinuationQ;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class FirstValueCollector implements FlowCollector {

    public Object value;

    @Override
    public Object emit(Object value, Continuation continuation) {
        ResumeContinuationQ state = continuation instanceof ResumeContinuationQ && ((ResumeContinuationQ) continuation).label < 0
                ? (ResumeContinuationQ) continuation : new ResumeContinuationQ(this, continuation);
        ResultKt.throwOnFailure(state.result);
        if (state.label == 0) {
            this.value = value;
        }
        throw new AbortFlowException(this);
    }
}
