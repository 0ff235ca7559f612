/*
 * Comparator whose ordering is chosen by kind: 0 uses natural Comparable order, and any other
 * value passes both Uuid operands to Uuid.a.
 */
package unnamed;

import java.util.Comparator;

import kotlin.uuid.Uuid;

// Comparator wrapper with integer kind code
public final class ComparatorAdapter implements Comparator {
    public final int kind;

    public ComparatorAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: return ((Comparable) a).compareTo((Comparable) b);
            default: return Uuid.a((Uuid) a, (Uuid) b);
        }
    }
}
