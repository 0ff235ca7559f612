/*
 * Static pass-throughs to a Guava ListMultimap that return its List results typed as Collection.
 * get on an absent key yields an empty view, not null. removeAll and replaceValues return the
 * values held before the call.
 */
package unnamed;

import com.google.common.collect.ListMultimap;

import java.util.Collection;
import java.util.List;

public abstract class ListMultimapUtils {
    public static Collection getValues(ListMultimap listMultimap, Object obj) {
        List list;
        list = listMultimap.get(obj);
        return list;
    }

    public static Collection removeAllValues(ListMultimap listMultimap, Object obj) {
        List list;
        list = listMultimap.removeAll(obj);
        return list;
    }

    public static Collection replaceAllValues(ListMultimap listMultimap, Object obj, Iterable iterable) {
        List list;
        list = listMultimap.replaceValues(obj, iterable);
        return list;
    }
}
