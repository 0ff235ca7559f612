/*
 * Static bodies for FailableIntConsumer: sequential composition, the shared no-op instance and an
 * int sink that does nothing.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntConsumer;

// Static helpers backing FailableIntConsumer
public abstract class FailableIntConsumers {

    /**
     * Runs a, then b, on the same value; if a throws, b never runs.
     */
    public static <E extends Throwable> void acceptBoth(FailableIntConsumer<E> a, FailableIntConsumer<E> b, int value) throws E {
        a.accept(value);
        b.accept(value);
    }

    public static <E extends Throwable> FailableIntConsumer<E> andThen(FailableIntConsumer<E> first, FailableIntConsumer<E> second) {
        // Checks second up front, so a null fails at composition time rather than on first use;
        // first is not checked here.
        Objects.requireNonNull(second);
        return new FailableConsumers(first, second, 12);
    }

    public static <E extends Throwable> FailableIntConsumer<E> nopConsumer() {
        return FailableIntConsumer.NOP;
    }

    public static void noopInt(int value) {}
}
