/*
 * Restores the dialog's display order to identity, e.g. [2,0,1] becomes [0,1,2], and rebinds every
 * cell; selected flags stay as they are.
 */
package app.menu;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {

    public final RearrangeDialogFragment.ItemAdapter adapter;

    public final RearrangeDialogFragment dialog;

    public ResetClickListener(RearrangeDialogFragment dialog, RearrangeDialogFragment.ItemAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < RearrangeDialogFragment.getOrder(dialog).size(); i++) {
            RearrangeDialogFragment.getOrder(dialog).set(i, i);
        }

        // Every position may now show a different item, so all cells are rebound rather than
        // moved.
        adapter.notifyDataSetChanged();

    }

}
