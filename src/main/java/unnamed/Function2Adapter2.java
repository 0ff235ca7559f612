/*
 * Function2 that sends a two-argument call to one of seven kotlinx.coroutines helpers selected by
 * kind. Kinds 2 to 6 take a CoroutineContext.Element as the second argument, which matches the
 * (accumulator, Element) shape that CoroutineContext.fold expects.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

// Two-operand wrapper with integer kind code
public final class Function2Adapter2 implements Function2 {
    /**
     * 0 and 1 use ConcurrentWeakMap.a and .b, 2 and 3 use CoroutineContextKt.c and .b, 4 uses
     * SafeCollector.a, 5 uses ThreadContextKt.b, and any other value uses ThreadContextKt.a.
     */
    public final int kind;

    public Function2Adapter2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The cast on the first argument depends on kind (Boolean, CoroutineContext, Integer,
        // ThreadContextElement or none), so an accumulator of the wrong type for the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0: return ConcurrentWeakMap.a(a, b);

            case 1: return ConcurrentWeakMap.b(a, b);

            case 2: return CoroutineContextKt.c(
                (Boolean) a,
                (CoroutineContext.Element) b
            );

            case 3: return CoroutineContextKt.b(
                (CoroutineContext) a,
                (CoroutineContext.Element) b
            );

            case 4: return SafeCollector.a(
                (Integer) a,
                (CoroutineContext.Element) b
            );

            case 5: return ThreadContextKt.b(
                a,
                (CoroutineContext.Element) b
            );

            default: return ThreadContextKt.a(
                (ThreadContextElement) a,
                (CoroutineContext.Element) b
            );
        }
    }
}
