/*
 * Supplies the shared FailableIntFunction no-op and a body that ignores its int and always yields
 * null.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntFunction;

// Static helpers backing FailableIntFunction
public abstract class FailableIntFunctions {
    public static <R, E extends Throwable> FailableIntFunction<R, E> nopFunction() {
        return FailableIntFunction.NOP;
    }

    public static <R, E extends Throwable> Object nullValue(int i) {
        return null;
    }
}
