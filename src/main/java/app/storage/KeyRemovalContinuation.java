/*
 * A suspend lambda that edits MutablePreferences in place, removing the listed keys by name or
 * clearing every entry when no list is given. create binds the editor as receiver on a fresh copy
 * that carries the same names. invoke runs that copy at once and returns Unit.
 */
package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class KeyRemovalContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create sets this on each copy it returns; invokeSuspend casts it to MutablePreferences.
     */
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
        // Rethrows if the resumed result is a failure, before any edit is made.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferencesEditor = (MutablePreferences) this.receiver;
        // An empty list removes nothing. Only a null list clears.
        if (this.names != null) {
            // Every element must be a String, or the loop throws ClassCastException.
            for (String stringName : (Iterable<String>) this.names) {
                preferencesEditor.remove(new Preferences.Key(stringName));
            }
        } else {
            // Without a list of names every entry is removed
            preferencesEditor.clear();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Building a new instance per call leaves this instance's receiver untouched.
        KeyRemovalContinuation keyRemovalContinuation = (KeyRemovalContinuation) create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        keyRemovalContinuation.invokeSuspend(unit);
        return unit;
    }
}
