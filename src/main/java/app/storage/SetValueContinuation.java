package app.storage;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that stores one string value under a fixed preferences key on the editor passed
 * in as receiver.
 */
public final class SetValueContinuation extends U0.g_2 implements Function2 {

    public Object receiver;
    public final Q.f_2 preferencesKey;
    public final String value;

    public SetValueContinuation(Q.f_2 preferencesKey, String value, S0.d_2 continuation) {
        super(2, continuation);
        this.preferencesKey = preferencesKey;
        this.value = value;
    }

    @Override
    public final S0.d_2 b(S0.d_2 continuation, Object editor) {
        SetValueContinuation setValueContinuation = new SetValueContinuation(this.preferencesKey, this.value, continuation);
        setValueContinuation.receiver = editor;
        return setValueContinuation;
    }

    @Override
    public final Object d(Object result) {
        a.a_2.M(result);
        ((Q.b_2) this.receiver).d(this.preferencesKey, this.value);
        return O0.i_2.a;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        // Runs at once and always returns Unit.
        Q.b_2 preferencesEditor = (Q.b_2) editor;
        SetValueContinuation setValueContinuation = (SetValueContinuation) b((S0.d_2) continuation, preferencesEditor);
        O0.i_2 unit = O0.i_2.a;
        setValueContinuation.d(unit);
        return unit;
    }
}
