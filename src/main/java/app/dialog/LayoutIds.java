/*
 * Copies layout ids from the generated R class into constants for the dialogs, pickers, bottom
 * navigation and menus in this package. Nothing here inflates anything; callers pass these ids to
 * an inflater or to setContentView.
 */
package app.dialog;

import com.reflexisinc.reflexisess43.R;

/**
 * Layout resource ids used by the dialog and widget classes.
 */
public final class LayoutIds {
    public static final int rui_dialog_layout = R.layout.rui_dialog_layout;
    public static final int date_picker_dialog = R.layout.date_picker_dialog;
    public static final int time_picker_dialog = R.layout.time_picker_dialog;
    public static final int rui_bottm_nav_view = R.layout.rui_bottm_nav_view;
    public static final int bottom_menu_item = R.layout.bottom_menu_item;
    public static final int rfx_qr_reader_view = R.layout.rfx_qr_reader_view;
    public static final int rui_expanding_menu_item = R.layout.rui_expanding_menu_item;
    public static final int rui_menu_rearrange_dialog_layout = R.layout.rui_menu_rearrange_dialog_layout;
}
