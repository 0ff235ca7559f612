/*
 * Thin static wrappers: one builds a PriorityQueue ordered by a given comparator, and the others
 * null-check a value, taking the exception message from a ValidateSupplier.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.PriorityQueue;

public abstract class CollectionsSupport {
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    public static void requireNonNullSequence(CharSequence obj, ValidateSupplier supplier) {
        // The supplier is asked for its message only when obj is null, so a non-null value never
        // triggers message formatting.
        Objects.requireNonNull(obj, supplier);
    }

    public static void requireNonNullObject(Object obj, ValidateSupplier supplier) {
        Objects.requireNonNull(obj, supplier);
    }

    public static void requireNonNullCollection(Collection obj, ValidateSupplier supplier) {
        Objects.requireNonNull(obj, supplier);
    }
}
