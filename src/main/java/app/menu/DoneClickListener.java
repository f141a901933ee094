/*
 * Saves the dialog's arrangement and rebuilds the menu. The loop walks the display order and keeps
 * only the indices of selected items, so the saved string lists selected positions in items, in
 * the order shown. It then reruns setup on the menu view with its existing listener and preference
 * key, and closes the dialog.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

import java.util.List;

public class DoneClickListener implements View.OnClickListener {

    public final RearrangeDialogFragment dialog;

    public DoneClickListener(RearrangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = dialog.getActivity().getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE).edit();
        StringBuilder sb = new StringBuilder();
        // Example: order [2,0,1] with items 0 and 2 selected yields "2-0"; with nothing selected
        // an empty string is saved.
        for (int i = 0; i < RearrangeDialogFragment.getOrder(dialog).size(); i++) {
            if (((MenuItem2) RearrangeDialogFragment.getItems(dialog).get((Integer)(RearrangeDialogFragment.getOrder(dialog).get(i)))).selected) {
                if (sb.length() > 0) {
                    sb.append("-");
                }
                sb.append(RearrangeDialogFragment.getOrder(dialog).get(i));
            }
        }

        editor.putString(RearrangeDialogFragment.getPreferenceKey(dialog), sb.toString());
        // commit writes synchronously and returns only when the value is stored, unlike apply.
        editor.commit();
        RearrangeDialogFragment.RearrangeCallback callback = RearrangeDialogFragment.getCallback(dialog);
        List<MenuItem2> items = RearrangeDialogFragment.getItems(dialog);
        // The dialog's callback must be a MenuRearrangeCallback, otherwise this cast throws
        // ClassCastException.
        MenuRearrangeCallback mm = (MenuRearrangeCallback)callback;
        RUIMenuView.MenuListener listener = RUIMenuView.getListener(mm.menuView);
        String key = RUIMenuView.getPrefKey(mm.menuView);
        mm.menuView.setup(items, listener, key);

        dialog.dismiss();

    }

}
