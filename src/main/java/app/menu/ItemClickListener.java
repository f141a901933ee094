/*
 * Toggles a rearrange-dialog item's selected flag on tap and restyles its icon at once, using the
 * same styling the adapter applies at bind time, so the cell changes without a rebind.
 */
package app.menu;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.dialog.DrawableIds;

import com.reflexisinc.reflexisess43.R;

public class ItemClickListener implements View.OnClickListener {

    public final MenuItem2 item;
    public final RearrangeDialogFragment.ItemAdapter.ItemViewHolder holder;

    public ItemClickListener(RearrangeDialogFragment.ItemAdapter adapter, MenuItem2 item, RearrangeDialogFragment.ItemAdapter.ItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag lives on the shared MenuItem2, so DoneClickListener sees it when building the
        // saved order.
        this.item.selected = !this.item.selected;
        if (this.item.selected) {
            this.holder.icon.setBackground(ContextCompat.getDrawable(v.getContext(), DrawableIds.secondary_circle));
            this.holder.icon.setColorFilter(ContextCompat.getColor(this.holder.itemView.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Unselected: the circle background is removed and the icon is tinted with the item's
            // own color.
            this.holder.icon.setBackground(null);
            this.holder.icon.setColorFilter(this.item.tintColor, PorterDuff.Mode.SRC_ATOP);
        }

    }

}
