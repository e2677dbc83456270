package app.storage;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run on a preferences editor. It removes each named key, or clears every entry
 * when the name list is null.
 */
public final class KeyRemovalContinuation extends U0.g_2 implements Function2 {

    public Object receiver;
    public final List names;

    public KeyRemovalContinuation(List names, S0.d_2 continuation) {
        super(2, continuation);
        this.names = names;
    }

    @Override
    public final S0.d_2 b(S0.d_2 continuation, Object value) {
        KeyRemovalContinuation keyRemovalContinuation = new KeyRemovalContinuation(this.names, continuation);
        keyRemovalContinuation.receiver = value;
        return keyRemovalContinuation;
    }

    @Override
    public final Object d(Object result) {
        a.a_2.M(result);
        Q.b_2 preferencesEditor = (Q.b_2) this.receiver;
        O0.i_2 unit = O0.i_2.a;
        Iterable iterable = this.names;
        O0.i_2 removed;
        // An empty list removes nothing. Only a null list falls through to the clear below.
        if (iterable != null) {
            for (String stringName : (Iterable<String>) iterable) {
                Q.f_2 preferencesKey = new Q.f_2(stringName);
                preferencesEditor.b();
                preferencesEditor.a.remove(preferencesKey);
            }
            removed = unit;
        } else {
            removed = null;
        }

        // Without a list of names every entry is removed
        if (removed == null) {
            preferencesEditor.b();
            preferencesEditor.a.clear();
        }
        return unit;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Q.b_2 preferencesEditor = (Q.b_2) value;
        // Runs the block at once with a Unit result and always returns Unit.
        KeyRemovalContinuation keyRemovalContinuation = (KeyRemovalContinuation) b((S0.d_2) continuation, preferencesEditor);
        O0.i_2 unit = O0.i_2.a;
        keyRemovalContinuation.d(unit);
        return unit;
    }
}
