/*
 * Orders Maps by the Comparable value stored under one key and reverses the sign when descending;
 * sortByField uses it when the first list element is a Map.
 */
package app.util.collections;

import java.util.Comparator;
import java.util.Map;

public final class MapKeyComparator implements Comparator {
    public final String key;
    public final boolean ascending;

    public MapKeyComparator(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        try {
            Map map1 = (Map) o1;
            Map map2 = (Map) o2;
            Comparable first = (Comparable) (map1).get(key);
            Comparable second = (Comparable) map2.get(key);
            int positive = ascending ? 1 : -1;
            return positive * first.compareTo(second);
        } catch (Exception e) {
            return 0;
        }
    }

}
