/*
 * Holds string resource identifiers as int constants; the dialog code looks up text with them
 * through Context.getString and Resources.getString.
 */
package app.dialog;

/**
 * Each value must equal the identifier the app's compiled resources assign to the same name, or
 * lookups return other text or throw Resources.NotFoundException. Being static final ints set from
 * literals, they are compile-time constants that Java copies into every class using them, so a
 * changed value takes effect there only after those classes are recompiled.
 */
public final class StringIds {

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

    public static final int app_name = 2131821729;

    public static final int appbar_scrolling_view_behavior = 2131821730;

    public static final int bottom_sheet_behavior = 2131821731;

    public static final int cancel = 2131821733;

    public static final int character_counter_content_description = 2131821734;

    public static final int character_counter_overflowed_content_description = 2131821735;

    public static final int character_counter_pattern = 2131821736;

    public static final int chip_text = 2131821738;

    public static final int clear_text_end_icon_content_description = 2131821739;

    public static final int common_google_play_services_enable_button = 2131821741;

    public static final int common_google_play_services_enable_text = 2131821742;

    public static final int common_google_play_services_enable_title = 2131821743;

    public static final int common_google_play_services_install_button = 2131821744;

    public static final int common_google_play_services_install_text = 2131821745;

    public static final int common_google_play_services_install_title = 2131821746;

    public static final int common_google_play_services_notification_channel_name = 2131821747;

    public static final int common_google_play_services_notification_ticker = 2131821748;

    public static final int common_google_play_services_unknown_issue = 2131821749;

    public static final int common_google_play_services_unsupported_text = 2131821750;

    public static final int common_google_play_services_update_button = 2131821751;

    public static final int common_google_play_services_update_text = 2131821752;

    public static final int common_google_play_services_update_title = 2131821753;

    public static final int common_google_play_services_updating_text = 2131821754;

    public static final int common_google_play_services_wear_update_text = 2131821755;

    public static final int common_open_on_phone = 2131821756;

    public static final int common_signin_button_text = 2131821757;

    public static final int common_signin_button_text_long = 2131821758;

    public static final int edit = 2131821770;

    public static final int error_icon_content_description = 2131821771;

    public static final int essDate = 2131821772;

    public static final int essHours = 2131821773;

    public static final int essMinutes = 2131821774;

    public static final int essMonth = 2131821775;

    public static final int essYear = 2131821776;

    public static final int exposed_dropdown_menu_content_description = 2131821777;

    public static final int fab_transformation_scrim_behavior = 2131821778;

    public static final int fab_transformation_sheet_behavior = 2131821779;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821789;

    public static final int icon_content_description = 2131821790;

    public static final int mtrl_badge_numberless_content_description = 2131821799;

    public static final int mtrl_chip_close_icon_content_description = 2131821800;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131821801;

    public static final int mtrl_picker_a11y_next_month = 2131821802;

    public static final int mtrl_picker_a11y_prev_month = 2131821803;

    public static final int mtrl_picker_announce_current_selection = 2131821804;

    public static final int mtrl_picker_cancel = 2131821805;

    public static final int mtrl_picker_confirm = 2131821806;

    public static final int mtrl_picker_date_header_selected = 2131821807;

    public static final int mtrl_picker_date_header_title = 2131821808;

    public static final int mtrl_picker_date_header_unselected = 2131821809;

    public static final int mtrl_picker_day_of_week_column_header = 2131821810;

    public static final int mtrl_picker_invalid_format = 2131821811;

    public static final int mtrl_picker_invalid_format_example = 2131821812;

    public static final int mtrl_picker_invalid_format_use = 2131821813;

    public static final int mtrl_picker_invalid_range = 2131821814;

    public static final int mtrl_picker_navigate_to_year_description = 2131821815;

    public static final int mtrl_picker_out_of_range = 2131821816;

    public static final int mtrl_picker_range_header_only_end_selected = 2131821817;

    public static final int mtrl_picker_range_header_only_start_selected = 2131821818;

    public static final int mtrl_picker_range_header_selected = 2131821819;

    public static final int mtrl_picker_range_header_title = 2131821820;

    public static final int mtrl_picker_range_header_unselected = 2131821821;

    public static final int mtrl_picker_save = 2131821822;

    public static final int mtrl_picker_text_input_date_hint = 2131821823;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821824;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821825;

    public static final int mtrl_picker_text_input_day_abbr = 2131821826;

    public static final int mtrl_picker_text_input_month_abbr = 2131821827;

    public static final int mtrl_picker_text_input_year_abbr = 2131821828;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821829;

    public static final int mtrl_picker_toggle_to_day_selection = 2131821830;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821831;

    public static final int mtrl_picker_toggle_to_year_selection = 2131821832;

    public static final int number_picker_formatter = 2131821845;

    /**
     * The TimedDialog constructor reads this as the default right-button text.
     */
    public static final int ok = 2131821846;

    public static final int password_toggle_content_description = 2131821847;

    public static final int path_password_eye = 2131821848;

    public static final int path_password_eye_mask_strike_through = 2131821849;

    public static final int path_password_eye_mask_visible = 2131821850;

    public static final int path_password_strike_through = 2131821851;

    public static final int picker_am = 2131821853;

    public static final int picker_pm = 2131821854;

    public static final int picker_today = 2131821855;

    public static final int rflx_pause = 2131821859;

    /**
     * PauseRunnable shows this text in the pause label when a timed dialog is paused.
     */
    public static final int rflx_paused = 2131821860;

    public static final int ruiConfigure = 2131821863;

    public static final int ruiDone = 2131821864;

    public static final int ruiMenuEditInstructions = 2131821865;

    public static final int ruiReset = 2131821866;

    public static final int rui_less = 2131821867;

    public static final int rui_more = 2131821868;

    public static final int search_menu_title = 2131821870;

    public static final int status_bar_notification_info_overflow = 2131821873;
}
