/*
 * Returns a Guava RowSortedTable's row keys and row map typed as a plain Set and Map, so callers
 * lose the sorted types the table itself provides.
 */
package unnamed;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public abstract class RowSortedTableUtils {
    public static Set rowKeys(RowSortedTable rowSortedTable) {
        Set rowKeySet;
        rowKeySet = rowSortedTable.rowKeySet();
        return rowKeySet;
    }

    public static Map rowMap(RowSortedTable rowSortedTable) {
        Map rowMap;
        rowMap = rowSortedTable.rowMap();
        return rowMap;
    }
}
