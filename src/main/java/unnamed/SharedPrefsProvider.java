/*
 * Opens SharedPreferences on demand. invoke uses the Context in target to open the preferences
 * file named by extra, with mode 0, which is Context.MODE_PRIVATE. Kinds 0 to 3 all make this same
 * call; any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedPrefsProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    /**
     * The preferences file name; it is cast to String at each call, so it must be one.
     */
    public final Object extra;

    public SharedPrefsProvider(int kind, Object target, Object extra) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Each invoke calls getSharedPreferences again rather than keeping the result
                // here.
                return ((Context) this.target).getSharedPreferences((String) this.extra, 0);
            }
            if (kind == 2) {
                return ((Context) this.target).getSharedPreferences((String) this.extra, 0);
            }
            if (kind == 3) {
                return ((Context) this.target).getSharedPreferences((String) this.extra, 0);
            }
            throw null;
        }
        return ((Context) this.target).getSharedPreferences((String) this.extra, 0);
    }
}
