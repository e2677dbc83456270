package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run on a preferences editor. It removes each named key, or clears every entry
 * when the name list is null.
 */
public final class KeyRemovalContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final List names;

    public KeyRemovalContinuation(List names, Continuation continuation) {
        super(2, continuation);
        this.names = names;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        KeyRemovalContinuation keyRemovalContinuation = new KeyRemovalContinuation(this.names, continuation);
        keyRemovalContinuation.receiver = value;
        return keyRemovalContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferencesEditor = (MutablePreferences) this.receiver;
        Unit unit = Unit.INSTANCE;
        Iterable iterable = this.names;
        Unit removed;
        // An empty list removes nothing. Only a null list falls through to the clear below.
        if (iterable != null) {
            for (String stringName : (Iterable<String>) iterable) {
                Preferences.Key preferencesKey = new Preferences.Key(stringName);
                preferencesEditor.remove(preferencesKey);
            }
            removed = unit;
        } else {
            removed = null;
        }

        // Without a list of names every entry is removed
        if (removed == null) {
            preferencesEditor.clear();
        }
        return unit;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MutablePreferences preferencesEditor = (MutablePreferences) value;
        // Runs the block at once with a Unit result and always returns Unit.
        KeyRemovalContinuation keyRemovalContinuation = (KeyRemovalContinuation) create(preferencesEditor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        keyRemovalContinuation.invokeSuspend(unit);
        return unit;
    }
}
