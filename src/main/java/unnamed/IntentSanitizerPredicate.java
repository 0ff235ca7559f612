/*
 * androidx Predicate whose test is chosen by kind. Kinds 0 to 10 forward the value to
 * IntentSanitizer.Builder filter methods, cast to ComponentName, String, Uri or ClipData as each
 * method expects, and any other kind uses Predicates.testValue. The and, or and negate overrides
 * build combined predicates through the Predicates helpers and pass this instance, so the
 * combination calls back into test.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

// androidx Predicate dispatching to IntentSanitizer filters by kind
public final class IntentSanitizerPredicate implements Predicate {
    /**
     * Fixed at construction. Every branch of and, or and negate calls the same helper, so only
     * test actually depends on kind.
     */
    public final int kind;

    public IntentSanitizerPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final Predicate and(Predicate other) {
        switch (this.kind) {
            // Passing this means the combined predicate still runs this kind's filter as one of
            // its operands.
            default: return Predicates.and(this, other);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.kind) {
            // Each kind hands this instance to Predicates.negate, so the result wraps the same
            // kind-specific test.
            case 0: return Predicates.negate(this);
            case 1: return Predicates.negate(this);
            case 2: return Predicates.negate(this);
            case 3: return Predicates.negate(this);
            case 4: return Predicates.negate(this);
            case 5: return Predicates.negate(this);
            case 6: return Predicates.negate(this);
            case 7: return Predicates.negate(this);
            case 8: return Predicates.negate(this);
            case 9: return Predicates.negate(this);
            case 10: return Predicates.negate(this);
            default: return Predicates.negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate other) {
        switch (this.kind) {
            default: return Predicates.or(this, other);
        }
    }

    @Override
    public final boolean test(Object input) {
        // A value of the wrong type for the kind, such as a String under kind 0, fails with
        // ClassCastException instead of returning false.
        switch (this.kind) {
            case 0: return IntentSanitizer.Builder.j((android.content.ComponentName) input);
            case 1: return IntentSanitizer.Builder.i(input);
            case 2: return IntentSanitizer.Builder.p((String) input);
            case 3: return IntentSanitizer.Builder.l((android.net.Uri) input);
            case 4: return IntentSanitizer.Builder.b((String) input);
            case 5: return IntentSanitizer.Builder.k((String) input);
            case 6: return IntentSanitizer.Builder.f((String) input);
            case 7: return IntentSanitizer.Builder.a((android.content.ComponentName) input);
            case 8: return IntentSanitizer.Builder.m((android.net.Uri) input);
            case 9: return IntentSanitizer.Builder.q((android.content.ClipData) input);
            case 10: return IntentSanitizer.Builder.o(input);
            default: return Predicates.testValue(input);
        }
    }
}
