/*
 * A suspend lambda that writes one string value under one preferences key into a
 * MutablePreferences editor. create makes a copy bound to the editor with the same key and value.
 * invoke runs that copy at once and returns Unit.
 */
package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create sets this to the editor on each copy it returns.
     */
    public Object receiver;
    public final Preferences.Key preferencesKey;
    public final String value;

    public SetValueContinuation(Preferences.Key preferencesKey, String value, Continuation continuation) {
        super(2, continuation);
        this.preferencesKey = preferencesKey;
        this.value = value;
    }

    @Override
    public final Continuation create(Object editor, Continuation continuation) {
        SetValueContinuation setValueContinuation = new SetValueContinuation(this.preferencesKey, this.value, continuation);
        setValueContinuation.receiver = editor;
        return setValueContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown, and no value is written.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.receiver).set(this.preferencesKey, this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        // Each invoke builds a new instance, so one lambda can be applied to several editors in
        // turn.
        SetValueContinuation setValueContinuation = (SetValueContinuation) create(editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setValueContinuation.invokeSuspend(unit);
        return unit;
    }
}
