package app.util.collections;

import g.b.m_2;

import org.apache.commons.collections4.Transformer;

/**
 * Reads the named property through m_2.a.
 */
public class PropertyTransformer implements Transformer {

    public String propertyName;

    public PropertyTransformer(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public Object transform(Object arg) {
        try {
            return m_2.a(arg, propertyName);
        } catch (Exception e) {
            // Any failure gives null, so a missing property reads as a null key.
            return null;
        }
    }
}
