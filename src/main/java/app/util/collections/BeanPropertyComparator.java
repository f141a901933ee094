/*
 * A raw Comparator that CollectionUtils2.sortByField uses for lists of non-Map objects, comparing
 * one named property of each object.
 */
package app.util.collections;

import java.util.Comparator;

/**
 * Orders objects by one property read through PropertyReader.
 */
public final class BeanPropertyComparator implements Comparator {
    public final String property;
    public final boolean ascending;

    public BeanPropertyComparator(String key, boolean ascending) {
        this.property = key;
        this.ascending = ascending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        try {
            Comparable first = (Comparable) PropertyReader.read(o1, property);
            Comparable second = (Comparable) PropertyReader.read(o2, property);
            // For example, a compareTo result of -2 is returned as -2 when ascending and as 2 when
            // descending.
            int positive = ascending ? 1 : -1;
            return positive * first.compareTo(second);
        } catch (Exception e) {
            return 0;
        }
    }

}
