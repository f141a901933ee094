package app.inject;

import app.ClockActions;

/**
 * Always returns the instance given at construction; null is allowed.
 */
public final class ValueProvider<T> implements InstanceProvider<T>, ClockActions<T> {
    public final T value;

    static {
        // An instance holding null is created at class load but not kept.
        new ValueProvider<Object>(null);
    }

    public ValueProvider(final T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return this.value;
    }
}
