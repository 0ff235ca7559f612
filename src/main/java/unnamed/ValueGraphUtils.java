/*
 * Returns a Guava ValueGraph's predecessor and successor sets typed as Iterable. The graph throws
 * IllegalArgumentException for a node it does not contain.
 */
package unnamed;

import com.google.common.graph.ValueGraph;

public abstract class ValueGraphUtils {
    public static Iterable predecessors(ValueGraph valueGraph, Object obj) {
        Iterable predecessors;
        predecessors = valueGraph.predecessors(obj);
        return predecessors;
    }

    public static Iterable successors(ValueGraph valueGraph, Object obj) {
        Iterable successors;
        successors = valueGraph.successors(obj);
        return successors;
    }
}
