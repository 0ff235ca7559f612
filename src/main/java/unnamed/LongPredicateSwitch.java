/*
 * A FailableLongPredicate that holds two predicates and joins them. test routes to
 * FailableLongPredicates.testBoth for selector 0 and to testEither otherwise. and, or and negate
 * wrap this object in a further composite, so chained calls build a tree of wrappers that is
 * walked on every test.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateSwitch implements FailableLongPredicate {
    // 0 combines the two predicates with AND, anything else with OR.
    public final int selector;
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public LongPredicateSwitch(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2, int i) {
        this.selector = i;
        this.first = failableLongPredicate;
        this.second = failableLongPredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate and(FailableLongPredicate failableLongPredicate) {
        switch (this.selector) {
            case 0:
                return FailableLongPredicates.andPredicate(this, failableLongPredicate);
            default:
                return FailableLongPredicates.andPredicate(this, failableLongPredicate);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate negate() {
        switch (this.selector) {
            case 0:
                return FailableLongPredicates.negatePredicate(this);
            default:
                return FailableLongPredicates.negatePredicate(this);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate or(FailableLongPredicate failableLongPredicate) {
        switch (this.selector) {
            case 0:
                return FailableLongPredicates.orPredicate(this, failableLongPredicate);
            default:
                return FailableLongPredicates.orPredicate(this, failableLongPredicate);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final boolean test(long j) throws Throwable {
        switch (this.selector) {
            case 0:
                return FailableLongPredicates.testBoth(this.first, this.second, j);
            default:
                return FailableLongPredicates.testEither(this.first, this.second, j);
        }
    }
}
