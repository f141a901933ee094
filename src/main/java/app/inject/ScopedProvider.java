/*
 * Wraps a provider so its value is computed at most once and then shared. Once built, each get
 * call returns the same cached instance. The UNINITIALIZED sentinel tells "not yet computed" apart
 * from a legitimately computed null. The delegate is released after the first successful
 * computation. scope avoids wrapping a provider twice.
 */
package app.inject;

import api.provider.ShowablePopup;
import app.ClockActions;

public final class ScopedProvider<T> implements ShowablePopup<T>, ClockActions<T> {
    /**
     * Sentinel compared by identity, so any real value, null included, counts as initialized.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so the null written after first computation is seen by other threads. Only read
     * while cachedValue is still the sentinel.
     */
    public volatile ShowablePopup<T> delegate;
    /**
     * Volatile so the unlocked first read in get sees a fully published value.
     */
    public volatile Object cachedValue;

    public ScopedProvider(final ShowablePopup<T> delegate) {
        this.cachedValue = ScopedProvider.UNINITIALIZED;
        this.delegate = delegate;
    }

    // Computes the value once via double-checked locking, then drops the delegate.
    @Override
    public T get() {
        Object o = this.cachedValue;
        if (o == ScopedProvider.UNINITIALIZED) {
            synchronized (this) {
                o = this.cachedValue;
                if (o == ScopedProvider.UNINITIALIZED) {
                    // If delegate.get re-enters get on this thread, the inner call has already
                    // stored a value; the re-read of cachedValue then differs from the sentinel
                    // and must match the outer result.
                    checkRecursiveResult(this.cachedValue, o = this.delegate.get());
                    this.cachedValue = o;
                    this.delegate = null;
                }
            }
        }
        return (T)o;
    }

    /**
     * Returns o2 when o is still the sentinel or is the same object as o2. Otherwise it throws,
     * which reports a recursive call that produced a different value.
     */
    public static Object checkRecursiveResult(final Object o, final Object o2) {
        if (o != ScopedProvider.UNINITIALIZED && o != o2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + o + " & " + o2 + ". This is likely due to a circular dependency.");
        }
        return o2;
    }

    /**
     * Passing an existing ScopedProvider returns it as is, so repeated scoping never stacks
     * wrappers.
     */
    public static <P extends ShowablePopup<T>, T> ShowablePopup<T> scope(final P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        if (provider instanceof ScopedProvider) {
            return (ShowablePopup<T>)provider;
        }
        return new ScopedProvider<>(provider);
    }
}
