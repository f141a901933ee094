/*
 * Routes clicks from the buttons of the department search dialog to one handler, picking the
 * action by the mode fixed at construction. Mode 2 only dismisses the dialog. Modes 1 and 0 hand
 * the selected department, or null when none is selected, to the dialog's listener with a flag of
 * true or false, then dismiss it.
 */
package unnamed;

import android.view.View;

import app.search.dialog.SearchDialog;

import com.valmeza.android.rws.ess.model.ESSDepartment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by the buttons of the department search dialog;
 * the mode tells which button it was attached to.
 */
public final class DepartmentDialogClickListener implements
        View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or 2; any other value makes every click throw a
     * NullPointerException.
     */
    public final int mode;
    /**
     * Cast to SearchDialog on each click, so a target of another type throws ClassCastException.
     */
    public final Object target;

    public DepartmentDialogClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 2:
                ((SearchDialog) this.target).dismiss();
                break;
            case 1:
                if (((SearchDialog) this.target).getSelectedDepartment() != null) {
                    SearchDialog.SelectionListener listener = ((SearchDialog) this.target).getListener();
                    ESSDepartment department = ((SearchDialog) this.target).getSelectedDepartment();
                    // The selection is read a second time; if it has turned null since the check,
                    // Intrinsics throws instead of passing null on.
                    if (department == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // The position is always -1 here; only the true flag sets mode 1 apart from
                    // mode 0.
                    listener.onSelected(-1, department, true);
                } else {
                    ((SearchDialog) this.target).getListener().onSelected(-1, (ESSDepartment) null, true);
                }

                ((SearchDialog) this.target).dismiss();
                break;
            case 0:
                if (((SearchDialog) this.target).getSelectedDepartment() != null) {
                    SearchDialog.SelectionListener listener = ((SearchDialog) this.target).getListener();
                    ESSDepartment department = ((SearchDialog) this.target).getSelectedDepartment();
                    if (department == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    listener.onSelected(-1, department, false);
                } else {
                    ((SearchDialog) this.target).getListener().onSelected(-1, (ESSDepartment) null, false);
                }

                ((SearchDialog) this.target).dismiss();
                break;
            default:
                throw null;
        }

    }
}
