/*
 * A Supplier that turns a template string and an argument array into a message, using one of six
 * Validate formatters chosen by the selector. CollectionsSupport passes it to
 * Objects.requireNonNull, so the message is built only when a null check fails.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class ValidateSupplier implements Supplier {
    // Chooses which message formatter get() calls.
    public final int selector;
    public final Object[] values;
    public final String message;

    /**
     * The array is stored as given, so later changes to its elements show up in any message that
     * get builds afterwards.
     */
    public ValidateSupplier(int i, String str, Object[] objArr) {
        this.selector = i;
        this.values = objArr;
        this.message = str;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Validate.c(this.message, this.values);
            case 1:
                return Validate.f(this.message, this.values);
            case 2:
                return Validate.e(this.message, this.values);
            case 3:
                return Validate.d(this.message, this.values);
            case 4:
                return Validate.a(this.message, this.values);
            default:
                return Validate.b(this.message, this.values);
        }
    }
}
