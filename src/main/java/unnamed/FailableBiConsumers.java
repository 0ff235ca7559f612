/*
 * Static helpers behind composed FailableBiConsumer values. andThenConsumer wraps two consumers in
 * a FailableComposite tagged 8, and acceptBoth runs the pair in order on the same two arguments.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiConsumer;

public abstract class FailableBiConsumers {
    public static FailableBiConsumer andThenConsumer(FailableBiConsumer failableBiConsumer, FailableBiConsumer failableBiConsumer2) {
        // Only the second consumer is null-checked, so a null second consumer fails when the
        // composite is built rather than when it runs.
        Objects.requireNonNull(failableBiConsumer2);
        return new FailableComposite(failableBiConsumer, failableBiConsumer2, 8);
    }

    public static void acceptBoth(FailableBiConsumer failableBiConsumer, FailableBiConsumer failableBiConsumer2, Object obj, Object obj2) throws Throwable {
        // The first consumer runs before the second. If it throws, the second never runs and the
        // Throwable propagates.
        failableBiConsumer.accept(obj, obj2);
        failableBiConsumer2.accept(obj, obj2);
    }

    public static void noOpAccept(Object obj, Object obj2) {
    }

    public static FailableBiConsumer nopConsumer() {
        FailableBiConsumer failableBiConsumer;
        failableBiConsumer = FailableBiConsumer.NOP;
        return failableBiConsumer;
    }
}
