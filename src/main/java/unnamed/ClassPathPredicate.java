/*
 * A Guava Predicate whose test is fixed by the int given to its constructor. apply casts its
 * argument to the type that test expects, so an object of the wrong kind raises
 * ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class ClassPathPredicate implements Predicate {
    // 0 tests for top-level class infos, anything else for interfaces.
    public final int selector;

    public ClassPathPredicate(int i) {
        this.selector = i;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ((ClassPath.ClassInfo) obj).isTopLevel();
            default:
                return ((Class) obj).isInterface();
        }
    }
}
