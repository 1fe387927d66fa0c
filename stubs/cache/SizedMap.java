// Stand-in for a library's LinkedHashMap subclass built with capacity, load factor and access order.
package cache;

import java.util.LinkedHashMap;

public class SizedMap extends LinkedHashMap {
    public SizedMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
