package app.datepicker;

public class FlingRunnable implements Runnable {
    public final WheelView view;

    public FlingRunnable(WheelView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        WheelView.Adapter adapter = this.view.adapter;
        // Nothing to scroll without an adapter or items, and the runnable is not reposted.
        if (adapter == null) {
            return;
        }
        int itemsCount = adapter.getItemsCount();
        if (itemsCount == 0) {
            return;
        }
        // Once the scroller stops and no drag is active, the offset is snapped to a whole item.
        if (WheelView.getScroller(this.view).isFinished() && !WheelView.isDragging(this.view)) {
            if (WheelView.getItemHeight(this.view) == 0) {
                return;
            }
            // Integer division truncates toward zero. For example, offset -250 with item height
            // 100 gives 2 items.
            int scrolledItems = (-WheelView.getScrollOffset(this.view)) / WheelView.getItemHeight(this.view);
            int currentItem = (WheelView.getCurrentItem(this.view) + scrolledItems) % itemsCount;
            // Java % keeps the dividend's sign, so -1 % 12 is -1, which wraps to 11.
            if (currentItem < 0) {
                currentItem += itemsCount;
            }
            WheelView.setCurrentItem(this.view, currentItem);
            WheelView.finishScrolling(this.view);
            WheelView.updateScrollState(this.view);
        }
        // While the scroller still moves, the item is reselected and the runnable reposts every 16
        // ms.
        if (WheelView.getScroller(this.view).computeScrollOffset()) {
            WheelView.updateScrollState(this.view);
            WheelView.setScrollOffset(this.view, WheelView.getScroller(this.view).getCurrY());
            int scrolledItems = (-WheelView.getScrollOffset(this.view)) / WheelView.getItemHeight(this.view);
            int selectedItem = (WheelView.getCurrentItem(this.view) + scrolledItems) % itemsCount;
            WheelView.updateItemCache(this.view);
            this.view.onItemSelected(selectedItem, this.view.adapter.getItem(selectedItem));
            this.view.postInvalidate();
            WheelView.getScrollHandler(this.view).postDelayed(this, 16L);
        }
    }
}
