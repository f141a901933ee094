package unnamed;

import android.view.View;

/**
 * Shared listener that swallows clicks; FIRST and SECOND are the only two valid kinds.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener FIRST = new NoOpClickListener(0);
    public static final NoOpClickListener SECOND = new NoOpClickListener(1);
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Both known kinds ignore the click; any other kind is invalid.
        if (kind == 0 || kind == 1) {
            return;
        }
        // Any other kind throws a NullPointerException.
        throw null;
    }
}
