/*
 * Supplies the shared FailableToLongFunction no-op instance and a fallback body that ignores its
 * argument and always returns 0L.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableToLongFunction;

// Static helpers backing FailableToLongFunction
public abstract class FailableToLongFunctions {
    public static <T, E extends Throwable> FailableToLongFunction<T, E> nopLongFunction() {
        return FailableToLongFunction.NOP;
    }

    public static <T, E extends Throwable> long defaultLongOf(Object value) {
        return (long) 0;
    }
}
