package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Null checks, handed on to the Kotlin runtime. */
public final class Checks {

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
