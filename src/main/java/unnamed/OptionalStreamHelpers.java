/*
 * Static helpers that return a UTC ICU time zone, unwrap an Optional to null, run null checks with
 * messages built by a supplier, and turn an Iterator into a sequential Stream through a
 * Spliterator.
 */
package unnamed;

import android.icu.util.TimeZone;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

// Assorted helper utilities (miscellaneous API helpers)
public abstract class OptionalStreamHelpers {

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Object orNull(Optional optional) {
        return optional.orElse(null);
    }

    public static Stream streamOf(StreamSpliterator spliterator) {
        // With this overload the characteristics are given up front: 16 is Spliterator.ORDERED,
        // and false makes the stream sequential.
        return StreamSupport.stream(spliterator, 16, false);
    }

    public static void requireNonNullObject(Object obj, ValidateSupplier supplier) {
        // requireNonNull calls the supplier only when the value is null, so the message is built
        // only when the check fails.
        Objects.requireNonNull(obj, supplier);
    }

    public static void requireNonNullMap(Map map, ValidateSupplier supplier) {
        Objects.requireNonNull(map, supplier);
    }

    public static void requireNonNullChars(CharSequence seq, ValidateSupplier supplier) {
        Objects.requireNonNull(seq, supplier);
    }

    public static Spliterator spliteratorOf(Iterator iterator) {
        // Unknown size with characteristic 16 (ORDERED), so elements keep the iterator's order; a
        // list iterator over [a, b] streams a and then b.
        return Spliterators.spliteratorUnknownSize(iterator, 16);
    }
}
