/*
 * Adapts a java.util.function.Predicate to the androidx Predicate interface. test casts its
 * argument to ClipData.Item before delegating, so any other argument type raises
 * ClassCastException. and, or and negate build composites through PredicateCombinators, with this
 * adapter as the first or only operand.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate predicate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return PredicateCombinators.andPredicate(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return PredicateCombinators.negatePredicate(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return PredicateCombinators.orPredicate(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return this.predicate.test((ClipData.Item) obj);
    }
}
