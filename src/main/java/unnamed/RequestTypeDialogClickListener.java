/*
 * Confirms a choice in a RequestTypeDialog. It hides the error text, reports the chosen string to
 * the dialog's listener, then dismisses. Kind 0 reports action -1 and kind 1 reports action 0. Any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import requesttype.dialog.RequestTypeDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RequestTypeDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * extra is a Kotlin Ref.ObjectRef holding a String; its element is read at click time, so the
     * string reported is the one held at that moment, not at construction.
     */
    public final Object extra;

    public RequestTypeDialogClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            TextView textView = (TextView) ((RequestTypeDialog) this.target)._$_findCachedViewById(ViewIds.requestTypeErrorTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "requestTypeErrorTv");
            // 8 is View.GONE, so any earlier error message is removed before the listener runs.
            textView.setVisibility(8);
            ((RequestTypeDialog) this.target).getListener().onAction(-1, (String) ((Ref.ObjectRef) this.extra).element);
            ((RequestTypeDialog) this.target).dismiss();
        } else if (kind == 1) {
            // Same steps as kind 0; only the action code passed to onAction differs, 0 here
            // against -1.
            TextView textView2 = (TextView) ((RequestTypeDialog) this.target)._$_findCachedViewById(ViewIds.requestTypeErrorTv);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "requestTypeErrorTv");
            textView2.setVisibility(8);
            ((RequestTypeDialog) this.target).getListener().onAction(0, (String) ((Ref.ObjectRef) this.extra).element);
            ((RequestTypeDialog) this.target).dismiss();
        } else {
            throw null;
        }
    }
}
