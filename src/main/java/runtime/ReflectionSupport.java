package runtime;

/** The factory that property references are made with. */
public final class ReflectionSupport {

    public static final ReflectionSupport factory = new ReflectionSupport();
}
