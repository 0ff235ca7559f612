/*
 * Supplies the shared FailableToLongBiFunction no-op and a body that ignores both arguments and
 * always returns 0L.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableToLongBiFunction;

// Static helpers backing FailableToLongBiFunction
public abstract class FailableLongBiFunctions {
    public static FailableToLongBiFunction nopBiFunction() {
        return FailableToLongBiFunction.NOP;
    }

    public static long defaultLongResult(Object a, Object b) {
        return (long) 0;
    }
}
