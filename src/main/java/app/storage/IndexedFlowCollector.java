package app.storage;

/**
 * Wraps an upstream flow. The index becomes the mode given to the per-key collector, and any value
 * other than 0, 1 or 2 becomes 3.
 */
public final class IndexedFlowCollector implements p1.d_2 {

    public final int index;

    public final p1.d_2 upstream;

    public final Q.f_2 key;

    public IndexedFlowCollector(p1.d_2 upstream, Q.f_2 key, int index) {
        this.index = index;
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final Object b(p1.e collector, S0.d_2 continuation) {
        int mode = index;
        p1.d_2 flow = upstream;
        switch (mode) {
            case 0: {
                K0.n_2 keyCollector = new K0.n_2(collector, key, 0);
                Object result = flow.b(keyCollector, continuation);
                // When collection finishes, Unit is returned. COROUTINE_SUSPENDED is passed up
                // unchanged so the caller suspends too.
                if (result != T0.a_2.COROUTINE_SUSPENDED) {
                    return O0.i_2.a;
                }
                return result;
            }
            case 1: {
                K0.n_2 keyCollector = new K0.n_2(collector, key, 1);
                Object result = flow.b(keyCollector, continuation);
                if (result != T0.a_2.COROUTINE_SUSPENDED) {
                    return O0.i_2.a;
                }
                return result;
            }
            case 2: {
                K0.n_2 keyCollector = new K0.n_2(collector, key, 2);
                Object result = flow.b(keyCollector, continuation);
                if (result != T0.a_2.COROUTINE_SUSPENDED) {
                    return O0.i_2.a;
                }
                return result;
            }
            // Negative indexes also land here, with mode 3.
            default: {
                K0.n_2 keyCollector = new K0.n_2(collector, key, 3);
                Object result = flow.b(keyCollector, continuation);
                if (result != T0.a_2.COROUTINE_SUSPENDED) {
                    return O0.i_2.a;
                }
                return result;
            }
        }
    }
}
