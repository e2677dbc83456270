package app.storage;

/**
 * Resumption state for a suspending call on its owner. d re-enters the owner with this
 * continuation.
 */
public final class ResumeContinuationQ extends U0.b_2 {

    public Object result;
    public int label;
    public final K0.r_2 owner;

    public ResumeContinuationQ(K0.r_2 owner, S0.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
