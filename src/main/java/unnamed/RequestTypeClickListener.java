/*
 * Confirms a choice in the request type dialog. It hides the error text, reports the chosen type
 * to the dialog's listener through onAction with code 0, and dismisses the dialog. Actions 0 and 1
 * run the same steps.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.request.adapter.RequestTypeAdapter;
import requesttype.dialog.RequestTypeDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RequestTypeClickListener implements View.OnClickListener {

    public final int action;

    public final Object dialog;

    /**
     * A Kotlin Ref.ObjectRef holding a String, read at click time, so changes made after
     * construction are seen. Its element must not be null, because length() is called on it.
     */
    public final Object requestType;

    public RequestTypeClickListener(int action, Object dialog, Object requestType) {
        this.action = action;
        this.dialog = dialog;
        this.requestType = requestType;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TextView requestTypeErrorTv = (TextView) ((RequestTypeDialog) dialog)._$_findCachedViewById(ViewIds.requestTypeErrorTv);
                Intrinsics.checkNotNullExpressionValue(requestTypeErrorTv, "requestTypeErrorTv");
                // 8 is View.GONE, so any earlier validation error is hidden before the dialog
                // closes.
                requestTypeErrorTv.setVisibility(8);
                // A non-empty held value wins. Only when it is empty does the handler fall back to
                // the value selected in RequestTypeAdapter's class-level selection.
                if (((String) ((Ref.ObjectRef) requestType).element).length() > 0) {
                    RequestTypeDialog requestTypeDialog = (RequestTypeDialog) dialog;
                    requestTypeDialog.getListener().onAction(0, (String) ((Ref.ObjectRef) requestType).element);
                } else {
                    ((RequestTypeDialog) dialog).getListener().onAction(0, RequestTypeAdapter.selection.getSelectedValue());
                }
                ((RequestTypeDialog) dialog).dismiss();
                break;
            case 1:
                TextView requestTypeErrorTv2 = (TextView) ((RequestTypeDialog) dialog)._$_findCachedViewById(ViewIds.requestTypeErrorTv);
                Intrinsics.checkNotNullExpressionValue(requestTypeErrorTv2, "requestTypeErrorTv");
                requestTypeErrorTv2.setVisibility(8);
                if (((String) ((Ref.ObjectRef) requestType).element).length() > 0) {
                    RequestTypeDialog requestTypeDialog2 = (RequestTypeDialog) dialog;
                    requestTypeDialog2.getListener().onAction(0, (String) ((Ref.ObjectRef) requestType).element);
                } else {
                    ((RequestTypeDialog) dialog).getListener().onAction(0, RequestTypeAdapter.selection.getSelectedValue());
                }
                ((RequestTypeDialog) dialog).dismiss();
                break;
            default:
                throw null;
        }
    }

}
