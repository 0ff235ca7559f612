package unnamed;

import com.annimon.stream.function.Predicate;

import java.util.Map;

/**
 * Keeps the global SIM entries that still wait for activation (status "pendingActivation").
 */
public class MapFilter implements Predicate<Map> {
    @Override
    public boolean test(Map map) {
        return "pendingActivation".equals(map.get("status"));
    }
}
