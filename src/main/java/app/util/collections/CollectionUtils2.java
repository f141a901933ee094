/*
 * Static helpers that group, index, filter, sort, extract from and invert collections of beans or
 * Maps. Bean properties are read through PropertyReader, either directly or via
 * PropertyTransformer and the comparators, while Map entries are read by key in groupBy and
 * sortByField. Null input is handled differently by each method: some return null, some return an
 * empty collection, and filterByField, sortByFields and sort expect non-null arguments.
 */
package app.util.collections;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.Transformer;
import org.apache.commons.collections4.functors.NOPTransformer;

public class CollectionUtils2 {
    public static final String TAG = "$" + CollectionUtils2.class.getSimpleName() + "$";

    /**
     * An identity transformer, so in toMapByField each value is the entry itself.
     */
    public static final Transformer nopTransformer = NOPTransformer.<Object>nopTransformer();

    public static <E> Map<Object, List<E>> groupBy(Collection<E> entries, String withField) {
        if (entries == null) {
            return null;
        }
        Map<Object, List<E>> map = new HashMap<>();
        for (E entry : entries) {
            try {
                // A Map entry is grouped by its value under withField, so a Map lacking that key
                // groups under the null key; any other object is grouped by its property value.
                Object key = entry instanceof Map ? ((Map) entry).get(withField) : PropertyReader.read(entry, withField);
                List<E> list = map.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(key, list);
                }
                list.add(entry);
            } catch (Exception e) {
                AppLogger.error(TAG, e);
                return null;
            }
        }
        return map;
    }

    /**
     * Maps each key to its entry. With duplicate keys the later entry wins, and a failed lookup
     * gives the null key. A null collection gives an empty map.
     */
    public static <E> Map<Object, E> toMapByField(Collection<E> entries, String byField) {
        Transformer keyTransformer = new PropertyTransformer(byField);
        Transformer valueTransformer = nopTransformer;
        Map<Object, E> map = new HashMap<>();
        if (entries == null) {
            return map;
        }
        for (E entry : entries) {
            map.put(keyTransformer.transform(entry), (E) valueTransformer.transform(entry));
        }
        return map;
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        return false;
    }

    public static <E> List<E> filterByField(Collection<E> col, String property, Collection<?> values) {
        List<E> list = new ArrayList<>();
        for (E entry : col) {
            // Exceptions from PropertyReader are not caught here and leave the method; a null col
            // or null values throws NullPointerException. Kept entries stay in the order of col.
            if (values.contains(PropertyReader.read(entry, property))) {
                list.add(entry);
            }
        }
        return list;
    }

    public static <E> List<E> sortBy(List<E> entries, String withField) {
        // The list is sorted in place, and the returned reference is the argument itself.
        sortByField(entries, withField, true);
        return entries;
    }

    public static <E> List<E> sortByField(List<E> entries, String withField, boolean ascending) {
        if (entries != null && !entries.isEmpty()) {
            // The comparator is chosen from the first element only; for example, a list that
            // starts with a HashMap has every element compared as a Map by key.
            if (entries.get(0) instanceof Map) {
                Collections.sort(entries, new MapKeyComparator(withField, ascending));
            } else {
                Collections.sort(entries, new BeanPropertyComparator(withField, ascending));
            }
        }
        return entries;
    }

    public static <E> boolean isEmpty(Collection<E> col) {
        if (col == null || col.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Every field is sorted ascending; earlier fields take precedence and later ones only break
     * ties, through MultiKeyComparator.
     */
    public static <C extends List<O>, O> C sortByFields(C entries, String... withFields) {
        List<Pair<String, Boolean>> keys = new ArrayList<>(withFields.length);
        for (String field : withFields) {
            keys.add(new Pair<>(field, true));
        }
        Pair[] keyArray = keys.toArray(new Pair[keys.size()]);
        Collections.sort(entries, new MultiKeyComparator(keyArray));
        return entries;
    }

    /**
     * The value of the property for each entry, in order (null where an entry lacks it).
     */
    public static <E> List<Object> extractField(Collection<E> entries, String property) {
        List<Object> values = new ArrayList<>();
        if (entries != null) {
            for (E entry : entries) {
                try {
                    values.add(PropertyReader.read(entry, property));
                } catch (IllegalArgumentException e) {
                    values.add(null);
                }
            }
        }
        return values;
    }

    /**
     * Sorts Comparable elements (such as Strings) in natural order, in place; a null element
     * throws NullPointerException.
     */
    public static <T> void sort(List<T> list) {
        Collections.sort(list, null);
    }

    public static <K, V> Map<V, K> invert(Map<K, V> map) {
        // A null or empty map gives null, not an empty map.
        Map<V, K> inverseMap = null;
        if (map != null && !map.isEmpty()) {
            inverseMap = new HashMap<>(map.size());
            Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<K, V> entry = iterator.next();
                // Duplicate values collapse into one entry: the key seen later in the input map's
                // iteration wins, so {a=1, b=1} inverts to a single entry with key 1 mapped to
                // either a or b.
                inverseMap.put(entry.getValue(), entry.getKey());
            }
        }
        return inverseMap;
    }

}
