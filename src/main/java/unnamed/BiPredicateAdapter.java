/*
 * Adapts a stored failable bi-predicate to java.util.function.BiPredicate, and kind chooses which
 * Commons Lang entry point runs the test.
 */
package unnamed;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;

// Failable BiPredicate adapter
public final class BiPredicateAdapter implements BiPredicate {
    /**
     * Kind 0 treats target as the function-package FailableBiPredicate; any other value treats it
     * as Functions.FailableBiPredicate.
     */
    public final int kind;
    public final Object target;

    public BiPredicateAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final boolean test(Object arg1, Object arg2) {
        // The cast must match kind: a target of the other interface type fails with
        // ClassCastException when test runs, not at construction.
        switch (this.kind) {
            case 0:
                return Failable.i(
                    (FailableBiPredicate) this.target,
                    arg1,
                    arg2
                );

            default:
                return Functions.h(
                    (Functions.FailableBiPredicate) this.target,
                    arg1,
                    arg2
                );
        }
    }
}
