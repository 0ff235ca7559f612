/*
 * Function1 that applies a stored reflective constructor to a Throwable through one of four
 * ExceptionsConstructorKt helpers chosen by kind: 0 uses e, 1 uses d, 2 uses c, and any other
 * value uses a.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

// Throwable-transforming adapter with constructor reference
public final class ExceptionConstructorAdapter implements Function1 {
    public final int kind;
    public final Constructor constructor;

    public ExceptionConstructorAdapter(Constructor ctor, int mode) {
        this.kind = mode;
        this.constructor = ctor;
    }

    @Override
    public final Object invoke(Object param) {
        // Every branch casts the argument to Throwable, so a non-Throwable input fails with
        // ClassCastException whatever the kind.
        switch (kind) {
            case 0:
                return ExceptionsConstructorKt.e(constructor, (Throwable) param);

            case 1:
                return ExceptionsConstructorKt.d(constructor, (Throwable) param);

            case 2:
                return ExceptionsConstructorKt.c(constructor, (Throwable) param);

            default:
                return ExceptionsConstructorKt.a(constructor, (Throwable) param);
        }
    }
}
