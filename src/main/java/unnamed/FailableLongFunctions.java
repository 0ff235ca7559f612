/*
 * Supplies the no-op FailableLongFunction. nullForLong ignores its long and returns null, and
 * nopLongFunction returns the library's shared NOP constant.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongFunction;

public abstract class FailableLongFunctions {
    public static Object nullForLong(long j) {
        return null;
    }

    public static FailableLongFunction nopLongFunction() {
        FailableLongFunction failableLongFunction;
        failableLongFunction = FailableLongFunction.NOP;
        return failableLongFunction;
    }
}
