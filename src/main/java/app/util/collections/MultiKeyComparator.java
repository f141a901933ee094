/*
 * Compares objects key by key, where each Pair holds a property name and a Boolean for ascending;
 * the first non-zero comparison decides the order.
 */
package app.util.collections;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {

    public final Pair[] sortKeys;

    public MultiKeyComparator(Pair[] keys) {
        this.sortKeys = keys;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        try {
            for (Pair p : sortKeys) {
                Comparable first = (Comparable) PropertyReader.read(o1, (String) p.first);
                Comparable second = (Comparable) PropertyReader.read(o2, (String) p.first);
                int result = first.compareTo(second);
                if (result != 0) {
                    // For example, with keys (name,true),(age,false), equal names and ages 30 and
                    // 25, compareTo gives 1, which is returned as -1, so 30 sorts first.
                    return (Boolean) p.second ? result : -result;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

}
