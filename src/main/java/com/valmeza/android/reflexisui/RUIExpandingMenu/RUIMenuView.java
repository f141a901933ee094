/*
 * Lays out a menu as a grid of square tiles, four per row, each a quarter of the screen width
 * across. The order is stored in the "MenuPreferences" SharedPreferences under prefKey as
 * dash-separated item indices, such as "0-3-5". setup must run after construction: it repairs the
 * stored order, inflates the tiles, and sets rowCount and the tile holder height. A more/less
 * button and showEditDialog let the user expand the grid or reorder it. The static accessors
 * expose fields to helpers such as MenuToggleListener and MenuRearrangeCallback. The context must
 * be an Activity, because both initWidth and showEditDialog cast it.
 */
package com.valmeza.android.reflexisui.RUIExpandingMenu;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.DimenRes2;
import app.dialog.ViewIds;
import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;
import app.menu.MenuRearrangeCallback;
import app.menu.MenuToggleListener;
import app.menu.RearrangeDialogFragment;

import com.reflexisinc.reflexisess43.R;

import java.util.ArrayList;
import java.util.List;

public class RUIMenuView extends RelativeLayout {

    /**
     * An empty type; a listener is only stored and handed back through getListener.
     */
    public interface MenuListener {
    }

    public RelativeLayout moreLessButton;
    public RelativeLayout tileHolder;
    /**
     * Read once from the display when the view is built. Every tile, icon and holder size below is
     * derived from it.
     */
    public int screenWidth;
    public List<MenuItem2> menuItems;
    public String prefKey;
    /**
     * Overwritten by setup from the number of tiles. setExpandable(false) uses it to size the
     * holder.
     */
    public int rowCount = 2;
    public boolean editMode = false;
    public MenuListener listener;
    public boolean expandable = true;

    public RUIMenuView(Context context) {
        super(context);
        initWidth();
    }

    public RUIMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidth();
    }

    /**
     * Before setup runs, moreLessButton and tileHolder are null, so only the flag is saved and
     * setup applies it. After setup, turning expansion off sets the holder to rowCount rows plus
     * one dp. For example, 3 rows at 1080 px wide gives 3 * 1080 / 4 = 810 px plus one dp.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        try {
            if (moreLessButton != null && tileHolder != null) {
                if (expandable) {
                    moreLessButton.setVisibility(View.VISIBLE);
                } else {
                    moreLessButton.setVisibility(View.GONE);

                    tileHolder.getLayoutParams().height = (getRowCount(RUIMenuView.this) * getScreenWidth(RUIMenuView.this)) / 4 + (int) getResources().getDimension(DimenRes2.one_dp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the display's width in pixels, not this view's measured width, because the tiles are
     * sized before layout.
     */
    public final void initWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenWidth = width;
    }

    /**
     * Stores the flag and returns the same value, so a caller can set it and test it in one
     * expression.
     */
    public static boolean setEditMode(RUIMenuView rruiExpandingMenu, boolean showEditDialog) {
        rruiExpandingMenu.editMode = showEditDialog;
        return showEditDialog;
    }

    /**
     * Opens RearrangeDialogFragment with its own list holding the same MenuItem2 objects. Setting
     * selected on list entries here therefore changes this view's items too.
     */
    public void showEditDialog() {

        android.app.FragmentTransaction transaction = ((Activity) getContext()).getFragmentManager().beginTransaction();
        RearrangeDialogFragment fragment = new RearrangeDialogFragment();

        List<MenuItem2> list = menuItems;
        MenuRearrangeCallback callback = new MenuRearrangeCallback(RUIMenuView.this);
        String prefKey = this.prefKey;
        Context context = getContext();
        fragment.items = new ArrayList<>();
        fragment.items.addAll(list);
        fragment.callback = callback;
        fragment.preferenceKey = prefKey;
        // Stored tiles come first; tiles missing from the stored order are appended unselected, the last tile always goes last
        String[] orderOfIds = context.getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE).getString(prefKey, "").split("-");
        fragment.order = new ArrayList<>();
        // For example, with 5 items and a stored order of "2-0-4", order becomes 2, 0, then 1, 3,
        // then 4. Items 0, 2 and 4 are marked selected, and items 1 and 3 are not.
        for (String id : orderOfIds) {
            // An empty stored order splits into one empty string, which is skipped here. A
            // non-numeric entry makes parseInt throw.
            if (!id.isEmpty() && Integer.parseInt(id) != list.size() - 1) {
                fragment.order.add(Integer.valueOf(Integer.parseInt(id)));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (!fragment.order.contains(i) && i != list.size() - 1) {
                list.get(i).selected = false;
                fragment.order.add(Integer.valueOf(i));
            } else {
                list.get(i).selected = true;
            }
        }
        // The last index is left out of both loops so that it is added exactly once, at the end.
        fragment.order.add(Integer.valueOf(list.size() - 1));
        fragment.show(transaction, "editDialog");
    }

    /**
     * Returns true when any non-empty entry is at or past the item count, for example "7" with 5
     * items.
     */
    private boolean hasOutOfRangeId(String order) {
        for (String id : order.split("-")) {
            if (!id.isEmpty() && Integer.parseInt(id) >= this.menuItems.size()) {
                return true;
            }
        }
        return false;
    }

    public void setup(List<MenuItem2> menuItems, MenuListener listener, String prefKey) {
        this.removeAllViews();
        this.listener = listener;
        this.menuItems = menuItems;
        this.prefKey = prefKey;

        SharedPreferences prefs = getContext().getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (!prefs.contains(prefKey) || prefs.getString(prefKey, "").split("-").length > this.menuItems.size() || hasOutOfRangeId(prefs.getString(prefKey, ""))) { //No stored order yet, or it holds more entries than there are items or an index beyond them
            // The default order lists, in index order, the items whose selected flag is set. For
            // example, flags set on 0, 1 and 4 give "0-1-4". If no item is selected, an empty
            // string is stored.
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < this.menuItems.size(); i++) {
                if (this.menuItems.get(i).selected) {
                    if (items.length() > 0) {
                        items.append("-");
                    }
                    items.append(i);
                }
            }
            editor.putString(prefKey, items.toString());
            // commit writes synchronously, so the new order is saved before it is read back below.
            editor.commit();
        }

        View mainView = RelativeLayout.inflate(getContext(), R.layout.rui_expanding_menu_layout, null);
        moreLessButton = (RelativeLayout) mainView.findViewById(ViewIds.moreLessBtn);
        // The more/less button is sized as one tile, and its icon as one third of a tile.
        moreLessButton.getLayoutParams().height = screenWidth / 4;
        moreLessButton.getLayoutParams().width = screenWidth / 4;

        moreLessButton.findViewById(ViewIds.buttonImage).getLayoutParams().width = screenWidth / 12;
        moreLessButton.findViewById(ViewIds.buttonImage).getLayoutParams().height = screenWidth / 12;

        // Eight or fewer items fit in the two collapsed rows, so the button is hidden.
        if (this.menuItems.size() <= 8) {
            moreLessButton.setVisibility(View.GONE);
        }

        RUIMenuView.this.addView(mainView);

        tileHolder = (RelativeLayout) mainView.findViewById(ViewIds.tileHolderRL);
        String order = prefs.getString(prefKey, "");
        String[] orderOfIds = order.split("-");
        // An empty stored order splits into a single empty string, so no tiles are added.
        if (orderOfIds.length > 0 && !orderOfIds[0].equals("")) {
            for (int i = 0; i < orderOfIds.length; i++) {
                // Each stored entry is an index into menuItems; setup has already removed orders
                // with an index past the end.
                MenuItem2 item = this.menuItems.get(Integer.valueOf(orderOfIds[i]));

                View tile = RelativeLayout.inflate(getContext(), R.layout.rui_expanding_menu_item, null);
                ImageView image = (ImageView) tile.findViewById(ViewIds.buttonImage);
                TextView text = (TextView) tile.findViewById(ViewIds.buttonText);
                image.setImageResource(item.iconRes);
                // A tintColor of 0 means the icon is drawn without a color filter.
                if (item.tintColor != 0) {
                    image.setColorFilter(item.tintColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                text.setText(item.labelRes);
                tileHolder.addView(tile);

                final int id = item.itemId;
                // The click listener gets the item's own itemId, not its position in the grid, so
                // reordering does not change what a tile does.
                tile.findViewById(ViewIds.button).setOnClickListener(new MenuItemClickListener(RUIMenuView.this, id));
                tile.getLayoutParams().width = screenWidth / 4;
                tile.getLayoutParams().height = screenWidth / 4;

                image.getLayoutParams().width = screenWidth / 12;
                image.getLayoutParams().height = screenWidth / 12;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tile.getLayoutParams();
                // Tile i goes in column i % 4 and row i / 4. For example, tile 6 at 1080 px wide
                // gets left 2 * 1080 / 4 = 540 and top 1 * 1080 / 4 = 270.
                params.setMargins((i % 4) * screenWidth / 4, (i / 4) * screenWidth / 4, 0, 0);
            }
        }
        // The row count is the number of ids divided by four, rounded up: 10 ids give 3 rows. An
        // empty order still counts as one entry, so it gives 1 row.
        rowCount = (int) Math.ceil(((double)orderOfIds.length) / 4);

        // Adds one row when expansion is on and there are more than two rows, so 10 tiles give a
        // rowCount of 4.
        if (expandable && rowCount > 2) {
            ++rowCount;
        }
        if (expandable) {
            // An expandable menu starts collapsed to two rows: half the screen width plus one dp.
            tileHolder.getLayoutParams().height = screenWidth / 2 + (int) getResources().getDimension(DimenRes2.one_dp);
        } else {
            tileHolder.getLayoutParams().height = (rowCount * screenWidth) / 4 + (int) getResources().getDimension(DimenRes2.one_dp);
            moreLessButton.setVisibility(View.GONE);
        }


        // Moves the button to the top of its parent's drawing order, so tiles in the same area do
        // not cover it.
        moreLessButton.bringToFront();
        moreLessButton.findViewById(ViewIds.button).setOnClickListener(new MenuToggleListener(RUIMenuView.this));
    }

    /**
     * These static accessors give helper classes, which receive this view as an argument, read
     * access to its fields.
     */
    public static MenuListener getListener(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.listener;
    }

    public static boolean isEditMode(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.editMode;
    }

    public static RelativeLayout getTileHolder(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.tileHolder;
    }

    public static int getScreenWidth(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.screenWidth;
    }

    public static int getRowCount(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.rowCount;
    }

    public static RelativeLayout getMoreLessButton(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.moreLessButton;
    }

    public static String getPrefKey(RUIMenuView rruiExpandingMenu) {
        return rruiExpandingMenu.prefKey;
    }
}
