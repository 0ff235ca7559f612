/*
 * Building blocks for composing FailableLongPredicate values. andPredicate and orPredicate wrap
 * two predicates in a LongPredicateSwitch with selector 0 or 1. That switch's test calls back into
 * testBoth or testEither here. negatePredicate wraps a predicate in a NegatingLongPredicate tagged
 * 5.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongPredicate;

public abstract class FailableLongPredicates {
    public static FailableLongPredicate andPredicate(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2) {
        // Only the second operand is null-checked before composing; orPredicate does the same.
        Objects.requireNonNull(failableLongPredicate2);
        return new LongPredicateSwitch(failableLongPredicate, failableLongPredicate2, 0);
    }

    public static boolean alwaysFalse(long j) {
        return false;
    }

    public static boolean alwaysTrue(long j) {
        return true;
    }

    public static FailableLongPredicate negatePredicate(FailableLongPredicate failableLongPredicate) {
        return new NegatingLongPredicate(failableLongPredicate, 5);
    }

    public static boolean testNot(FailableLongPredicate failableLongPredicate, long j) throws Throwable {
        return !failableLongPredicate.test(j);
    }

    public static FailableLongPredicate orPredicate(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2) {
        Objects.requireNonNull(failableLongPredicate2);
        return new LongPredicateSwitch(failableLongPredicate, failableLongPredicate2, 1);
    }

    public static boolean testBoth(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2, long j) throws Throwable {
        // Short-circuits on false. Example: with first j > 0 and second j < 10, j = -1 returns
        // false without running the second test.
        return failableLongPredicate.test(j) && failableLongPredicate2.test(j);
    }

    public static boolean testEither(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2, long j) throws Throwable {
        // Short-circuits on true: with first j > 0, j = 5 returns true and the second predicate
        // never runs.
        return failableLongPredicate.test(j) || failableLongPredicate2.test(j);
    }

    public static FailableLongPredicate truePredicate() {
        FailableLongPredicate failableLongPredicate;
        failableLongPredicate = FailableLongPredicate.TRUE;
        return failableLongPredicate;
    }

    public static FailableLongPredicate falsePredicate() {
        FailableLongPredicate failableLongPredicate;
        failableLongPredicate = FailableLongPredicate.FALSE;
        return failableLongPredicate;
    }
}
