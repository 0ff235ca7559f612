/*
 * Helpers for chaining a FailableBiFunction into a FailableFunction. andThenFunction packs both
 * into a FailableComposite tagged 9, and applyAndThen feeds the bi-function's result into the
 * follow-up.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public abstract class FailableBiFunctions {
    public static FailableBiFunction andThenFunction(FailableBiFunction failableBiFunction, FailableFunction failableFunction) {
        // A null follow-up is rejected at once with NullPointerException instead of on first use.
        Objects.requireNonNull(failableFunction);
        return new FailableComposite(failableBiFunction, failableFunction, 9);
    }

    public static Object applyAndThen(FailableBiFunction failableBiFunction, FailableFunction failableFunction, Object obj, Object obj2) throws Throwable {
        // Example: with a bi-function that adds its arguments and a follow-up that doubles, inputs
        // 2 and 3 give 5, then 10.
        return failableFunction.apply(failableBiFunction.apply(obj, obj2));
    }

    public static Object nullBiFunction(Object obj, Object obj2) {
        return null;
    }

    public static FailableBiFunction nopBiFunction() {
        FailableBiFunction failableBiFunction;
        failableBiFunction = FailableBiFunction.NOP;
        return failableBiFunction;
    }
}
