/*
 * Static pass-throughs to a Guava SetMultimap that return its Set results as plain Collection. A
 * key never holds duplicate values, so replaceValues drops repeats from the iterable. removeValues
 * and replaceValues return the values held before the call.
 */
package unnamed;

import com.google.common.collect.SetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class SetMultimapUtils {
    public static Collection entries(SetMultimap setMultimap) {
        Set entries;
        entries = setMultimap.entries();
        return entries;
    }

    public static Collection getValues(SetMultimap setMultimap, Object obj) {
        Set set;
        set = setMultimap.get(obj);
        return set;
    }

    public static Collection removeValues(SetMultimap setMultimap, Object obj) {
        Set set;
        set = setMultimap.removeAll(obj);
        return set;
    }

    public static Collection replaceValues(SetMultimap setMultimap, Object obj, Iterable iterable) {
        Set set;
        set = setMultimap.replaceValues(obj, iterable);
        return set;
    }
}
