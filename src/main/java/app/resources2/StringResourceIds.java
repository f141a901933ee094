/*
 * Holds int identifiers for string resources as public static final fields. Most are initialized
 * with literals, which makes them compile-time constants copied into the code that uses them.
 * Three are assigned in the static initializer instead. Those three are read from this class at
 * run time, which triggers its initialization.
 */
package app.resources2;

/**
 * Only constants, no instances or methods; the values are looked up by callers, not interpreted
 * here.
 */
public final class StringResourceIds {
    public static final int abc_action_bar_home_description = 2131821684;
    public static final int abc_action_bar_up_description = 2131821685;
    public static final int abc_action_menu_overflow_description = 2131821686;
    public static final int abc_action_mode_done = 2131821687;
    public static final int abc_activity_chooser_view_see_all = 2131821688;
    public static final int abc_activitychooserview_choose_application = 2131821689;
    public static final int abc_capital_off = 2131821690;
    public static final int abc_capital_on = 2131821691;
    public static final int abc_menu_alt_shortcut_label = 2131821692;
    public static final int abc_menu_ctrl_shortcut_label = 2131821693;
    public static final int abc_menu_delete_shortcut_label = 2131821694;
    public static final int abc_menu_enter_shortcut_label = 2131821695;
    public static final int abc_menu_function_shortcut_label = 2131821696;
    public static final int abc_menu_meta_shortcut_label = 2131821697;
    public static final int abc_menu_shift_shortcut_label = 2131821698;
    public static final int abc_menu_space_shortcut_label = 2131821699;
    public static final int abc_menu_sym_shortcut_label = 2131821700;
    public static final int abc_prepend_shortcut_label = 2131821701;
    public static final int abc_search_hint = 2131821702;
    public static final int abc_searchview_description_clear = 2131821703;
    public static final int abc_searchview_description_query = 2131821704;
    public static final int abc_searchview_description_search = 2131821705;
    public static final int abc_searchview_description_submit = 2131821706;
    public static final int abc_searchview_description_voice = 2131821707;
    public static final int abc_shareactionprovider_share_with = 2131821708;
    public static final int abc_shareactionprovider_share_with_application = 2131821709;
    public static final int abc_toolbar_collapse_description = 2131821710;
    /**
     * Blank final with no initializer here; the static block below must assign it exactly once.
     */
    public static final int crop_image_activity_no_permissions;
    public static final int crop_image_activity_title;
    public static final int crop_image_menu_crop = 2131821761;
    public static final int crop_image_menu_flip = 2131821762;
    public static final int crop_image_menu_flip_horizontally = 2131821763;
    public static final int crop_image_menu_flip_vertically = 2131821764;
    public static final int crop_image_menu_rotate_left = 2131821765;
    public static final int crop_image_menu_rotate_right = 2131821766;
    /**
     * Also a blank final, so it is not a compile-time constant and callers read the field itself.
     */
    public static final int pick_image_intent_chooser_title;
    public static final int search_menu_title = 2131821870;
    public static final int status_bar_notification_info_overflow = 2131821873;

    static {
        // The static block runs once at class initialization, before any read of these three
        // fields can see them.
        crop_image_activity_no_permissions = 2131821759;
        crop_image_activity_title = 2131821760;
        pick_image_intent_chooser_title = 2131821852;
    }
}
