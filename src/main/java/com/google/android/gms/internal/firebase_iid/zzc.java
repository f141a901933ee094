/*
 * Supplies a scheduled executor built from the given thread factory with a single core thread,
 * whatever the two int arguments are. The result is wrapped so callers cannot cast it back and
 * change its configuration.
 */
package com.google.android.gms.internal.firebase_iid;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class zzc implements zzb {
    public zzc() {
    }

    @Override
    public final ScheduledExecutorService zza(final int n, final ThreadFactory threadFactory, final int n2) {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    public zzc(final zzd ignored) {
    }
}
