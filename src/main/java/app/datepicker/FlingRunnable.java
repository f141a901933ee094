/*
 * Steps a WheelView's fling on the view's scrollHandler. While the scroller still computes, it
 * copies the scroller's y into scrollOffset, reports the item under that offset and reposts itself
 * every 16 ms; once the scroller has finished and no drag is running, it folds the offset into
 * currentItem and ends the scroll.
 */
package app.datepicker;

public class FlingRunnable implements Runnable {
    public final WheelView view;

    public FlingRunnable(WheelView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        WheelView.Adapter adapter = this.view.adapter;
        // Returning here does not repost, so the loop stops with no adapter or no items.
        if (adapter == null) {
            return;
        }
        int itemsCount = adapter.getItemsCount();
        if (itemsCount == 0) {
            return;
        }
        if (this.view.scroller.isFinished() && !this.view.isDragging) {
            if (this.view.itemHeight == 0) {
                return;
            }
            // Whole items scrolled are -scrollOffset/itemHeight; e.g. offset -250, height 50,
            // currentItem 8 of 10 gives (8+5)%10 = 3, while offset 100 with currentItem 1 gives
            // -1, wrapped to 9.
            int scrolledItems = (-this.view.scrollOffset) / this.view.itemHeight;
            int currentItem = (this.view.currentItem + scrolledItems) % itemsCount;
            if (currentItem < 0) {
                currentItem += itemsCount;
            }
            this.view.currentItem = currentItem;
            this.view.finishScrolling();
            this.view.updateScrollState();
        }
        if (this.view.scroller.computeScrollOffset()) {
            this.view.updateScrollState();
            this.view.scrollOffset = this.view.scroller.getCurrY();
            int scrolledItems = (-this.view.scrollOffset) / this.view.itemHeight;
            int selectedItem = (this.view.currentItem + scrolledItems) % itemsCount;
            this.view.updateItemCache();
            this.view.onItemSelected(selectedItem, this.view.adapter.getItem(selectedItem));
            this.view.postInvalidate();
            this.view.scrollHandler.postDelayed(this, 16L);
        }
    }
}
