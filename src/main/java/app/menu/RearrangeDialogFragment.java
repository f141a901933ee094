/*
 * Dialog that lets the user reorder and select menu tiles in a four-column grid. items keeps its
 * order while dragging; order holds indices into items in display order, and the adapter reads
 * each position through it. Long-press drags permute order, taps toggle an item's selected flag
 * through ItemClickListener, Reset restores identity order, and Done saves the selected indices
 * and rebuilds the menu through the callback. items must be set before onCreateView and order
 * before cells are bound.
 */
package app.menu;

import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DrawableIds;
import app.dialog.LayoutIds;
import app.dialog.ViewIds;

import java.util.Collections;
import java.util.List;
import com.reflexisinc.reflexisess43.R;

public class RearrangeDialogFragment extends DialogFragment {

    /**
     * Empty; DoneClickListener casts the callback to MenuRearrangeCallback to reach the menu view.
     */
    public interface RearrangeCallback {

    }

    public List<MenuItem2> items;
    public RearrangeCallback callback;
    public int dialogWidth;
    public String preferenceKey;
    /**
     * Position p shows items.get(order.get(p)), so every value must be a valid index into items.
     */
    public List<Integer> order;

    /**
     * These static accessors return raw Lists, so callers cast elements, as DoneClickListener does
     * with MenuItem2 and Integer.
     */
    public static List getOrder(RearrangeDialogFragment dialog){
        return dialog.order;
    }

    public static List getItems(RearrangeDialogFragment dialog){
        return dialog.items;
    }

    public static String getPreferenceKey(RearrangeDialogFragment dialog){
        return dialog.preferenceKey;
    }

    public static RearrangeCallback getCallback(RearrangeDialogFragment dialog){
        return dialog.callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.rui_menu_rearrange_dialog_layout, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Ninety percent of the display width in pixels, e.g. 1200 gives 1080; it sizes every cell
        // and is applied to the root view in onResume.
        this.dialogWidth = (int) (metrics.widthPixels * 0.9);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.dragDropRecycler);
        ItemAdapter adapter = new ItemAdapter(items, dialogWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Attaching ItemTouchHelper with ItemDragCallback enables long-press dragging inside the
        // grid.
        ItemTouchHelper.Callback callback = new ItemDragCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        view.findViewById(ViewIds.doneBtn).setOnClickListener(new DoneClickListener(this));

        view.findViewById(ViewIds.resetBtn).setOnClickListener(new ResetClickListener(this, adapter));

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so dialogWidth is already computed and getView() returns the
        // inflated root.
        this.getView().getLayoutParams().width = dialogWidth;
    }

    /**
     * Inner class, so binding reads the enclosing fragment's order field directly.
     */
    class ItemAdapter extends RecyclerView.Adapter implements ItemAdapterMarker {

        public List<MenuItem2> items;
        public int itemSize;

        public ItemAdapter(List<MenuItem2> items, int itemSize) {
            this.items = items;
            this.itemSize = itemSize;
        }

        @Override
        public int getItemCount() {
            return items.size() - 1;
        }

        /**
         * Sizes derive from itemSize; with 1080: icon 135 square, cell 270 tall, padding 30. A new
         * ItemClickListener is attached on every bind so a recycled holder toggles the item it now
         * shows.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).icon.setImageResource(items.get(order.get(position)).iconRes);
            ((ItemViewHolder) holder).icon.getLayoutParams().width = itemSize / 8;
            ((ItemViewHolder) holder).icon.getLayoutParams().height = itemSize / 8;
            ((ItemViewHolder) holder).label.setText(items.get(order.get(position)).labelRes);
            ((ItemViewHolder) holder).itemView.getLayoutParams().height = itemSize / 4;
            int currentColor = items.get(order.get(position)).tintColor;
            // A zero tint skips both the circle background and the color filter, leaving the icon
            // as set above.
            if (currentColor != 0) {
                MenuItem2 current = items.get(order.get(position));
                // Selected items get the secondary circle behind a white-filtered icon; unselected
                // ones get the item's tint and no background.
                if (current.selected) {
                    ((ItemViewHolder) holder).icon.setBackground(ContextCompat.getDrawable(((ItemViewHolder) holder).itemView.getContext(), DrawableIds.secondary_circle));
                    ((ItemViewHolder) holder).icon.setColorFilter(ContextCompat.getColor(((ItemViewHolder) holder).itemView.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                } else {
                    ((ItemViewHolder) holder).icon.setBackground(null);
                    ((ItemViewHolder) holder).icon.setColorFilter(items.get(order.get(position)).tintColor, PorterDuff.Mode.SRC_ATOP);
                }
                ((ItemViewHolder) holder).icon.setPadding(itemSize / 35, itemSize / 35, itemSize / 35, itemSize / 35);
            }
            ((ItemViewHolder) holder).itemView.findViewById(ViewIds.button).setOnClickListener(new ItemClickListener(this, items.get(order.get(position)), (ItemViewHolder) holder));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the same tile layout as the expanding menu, unattached so the grid supplies
            // its own params.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.rui_expanding_menu_item, parent, false));
        }

        /**
         * Caches the icon and label views found once per inflated tile.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView label;

            public ItemViewHolder(View v) {
                super(v);
                icon = (ImageView) v.findViewById(ViewIds.buttonImage);
                label = (TextView) v.findViewById(ViewIds.buttonText);
                ImageView checkBox = (ImageView) v.findViewById(ViewIds.checkBox);
            }
        }

    }

    /**
     * Tells ItemTouchHelper which gestures the grid allows and applies drags to the fragment's
     * order list.
     */
    public class ItemDragCallback extends ItemTouchHelper.Callback {

        public final ItemAdapterMarker adapter;

        public ItemDragCallback(ItemAdapterMarker adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions because tiles move within a grid, not a single column.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Swipe flags are declared, but no swipe starts since isItemViewSwipeEnabled returns
            // false.
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            ItemAdapter itemAdapter = (ItemAdapter) adapter;
            // Shift the dragged entry step by step through the display order
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(RearrangeDialogFragment.getOrder(RearrangeDialogFragment.this), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(RearrangeDialogFragment.getOrder(RearrangeDialogFragment.this), i, i - 1);
                }
            }
            // Returning true tells ItemTouchHelper the move was applied, so dragging continues
            // from the new position.
            itemAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            int position = viewHolder.getAdapterPosition();
            ItemAdapter itemAdapter = (ItemAdapter) adapter;
            itemAdapter.items.remove(position);
            itemAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    }

    /**
     * Empty marker used as ItemDragCallback's field type; onMove casts it back to ItemAdapter.
     */
    public interface ItemAdapterMarker {

    }


}
