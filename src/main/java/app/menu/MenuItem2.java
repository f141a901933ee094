/*
 * Plain holder for one menu entry: icon and label resource ids, a tint color, an id and whether it
 * is selected.
 */
package app.menu;

public class MenuItem2 {

    public int iconRes;
    public int labelRes;
    public int itemId;
    /**
     * A value of 0 makes the rearrange adapter skip icon styling for this item.
     */
    public int tintColor;

    public boolean selected;

    /**
     * tintColor comes before itemId here; this form starts the item selected.
     */
    public MenuItem2(int iconRes, int labelRes, int tintColor, int itemId) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.itemId = itemId;
        this.tintColor = tintColor;
        selected = true;
    }

    public MenuItem2(int iconRes, int labelRes, int tintColor, int itemId, boolean selected) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.itemId = itemId;
        this.tintColor = tintColor;
        this.selected = selected;
    }



}
