/*
 * Click listener on a ClockFragment that opens a StoreMessageDialog built from the store messages
 * and device messages of the fragment's clock context. Index 0 and index 1 behave identically. The
 * fragment's context is read at click time and must be non-null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ess.clock.ClockFragment;
import app.ess.clock.StoreMessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Context context = ((ClockFragment) this.target).getContext();
                // If getContext returns null, as it does for a fragment that is not attached,
                // throwNpe throws instead of showing the dialog.
                if (context != null) {
                    Intrinsics.checkNotNullExpressionValue((Object) context, "context!!");
                    // Both message values are read from the clock context at click time, so the
                    // dialog shows what the context holds at that moment.
                    new StoreMessageDialog(context, ((ClockFragment) this.target).getClockContext().getStoreMessages(), ((ClockFragment) this.target).getClockContext().getDeviceMessages()).show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // Any other index throws a NullPointerException.
            throw null;
        }
        Context context2 = ((ClockFragment) this.target).getContext();
        if (context2 != null) {
            Intrinsics.checkNotNullExpressionValue((Object) context2, "context!!");
            new StoreMessageDialog(context2, ((ClockFragment) this.target).getClockContext().getStoreMessages(), ((ClockFragment) this.target).getClockContext().getDeviceMessages()).show();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public MessagesClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
