/*
 * Forwards a click on a store week cell to StoreWeekViewHolder.bind, passing the owner as the view
 * holder, the item as a DateSelectionListener, and the row, column and index captured at
 * construction.
 */
package unnamed;

import android.view.View;

import app.schedule.calendar.DateSelectionListener;
import app.schedule.adapter.StoreScheduleWeekAdapter.StoreWeekViewHolder;

public final class ItemClickListener
	implements View.OnClickListener
{
	@Override
	public void onClick(View paramView)
	{
		// Modes 0 and 1 make the same call; any other mode throws a NullPointerException.
		switch (mode) {
			case 1:
				StoreWeekViewHolder.bind((StoreWeekViewHolder)owner, (DateSelectionListener)item, row, column, index);
				break;
			case 0:
				StoreWeekViewHolder.bind((StoreWeekViewHolder)owner, (DateSelectionListener)item, row, column, index);
				break;
			default:
				throw null;
		}
	}
	
	public ItemClickListener(int mode, int row, int column, int index, Object owner, Object item)
	{
		this.mode = mode;
		this.row = row;
		this.column = column;
		this.index = index;
		this.owner = owner;
		this.item = item;
	}
	
	public final int mode;
	public final int row;
	public final int column;
	public final int index;
	public final Object owner;
	public final Object item;
}
