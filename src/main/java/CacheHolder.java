/*
 * Holds one concurrent map, reachable directly or through the getter.
 */
import com.google.common.collect.Maps;

import java.util.Map;

public class CacheHolder {

    public Map cache = Maps.newConcurrentMap();

    public Map getCache() {
        return this.cache;
    }
}
