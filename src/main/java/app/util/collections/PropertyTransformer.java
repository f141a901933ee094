/*
 * Adapts PropertyReader to the commons-collections Transformer for toMapByField; propertyName is
 * public and mutable, so changing it affects later transforms.
 */
package app.util.collections;

import org.apache.commons.collections4.Transformer;

/**
 * Reads the named property through PropertyReader.
 */
public class PropertyTransformer implements Transformer {

    public String propertyName;

    public PropertyTransformer(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public Object transform(Object arg) {
        try {
            return PropertyReader.read(arg, propertyName);
        } catch (Exception e) {
            return null;
        }
    }
}
