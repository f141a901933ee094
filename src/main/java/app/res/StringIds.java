/*
 * Maps symbolic names to fixed int string-resource ids, so callers can pass a name instead of a
 * raw number wherever an id is expected. Every member is a public static final int with a literal
 * initializer, which makes it a compile-time constant. Such a constant is copied into each class
 * that reads it, so changing a value here takes effect only after those classes are recompiled; it
 * can also serve as a switch case label. Across the whole table the ids rise in the character-code
 * order of the constant names, not in the order the fields are declared.
 */
package app.res;

/**
 * String resource ids used in the project.
 */
public final class StringIds {
    /**
     * A1_FAQ through A9_FAQ run 2131820549 to 2131820557 with no gaps, but A10_FAQ does not follow
     * them, so an answer id cannot be reached by adding to A1_FAQ: A1_FAQ + 9 is 2131820558, which
     * is ABOUT_EMAIL_TEXT.
     */
    public static final int A1_FAQ = 2131820549;
    public static final int A2_FAQ = 2131820550;
    public static final int A3_FAQ = 2131820551;
    public static final int A4_FAQ = 2131820552;
    public static final int A5_FAQ = 2131820553;
    public static final int A6_FAQ = 2131820554;
    public static final int A7_FAQ = 2131820555;
    public static final int A8_FAQ = 2131820556;
    public static final int A9_FAQ = 2131820557;
    /**
     * A10_FAQ to A14_FAQ (2131820544 to 2131820548) sit below A1_FAQ because "A10_" sorts before
     * "A1_" by character code ('0' is 48, '_' is 95), so these are the lowest ids in the table.
     */
    public static final int A10_FAQ = 2131820544;
    public static final int A11_FAQ = 2131820545;
    public static final int A12_FAQ = 2131820546;
    public static final int A13_FAQ = 2131820547;
    public static final int A14_FAQ = 2131820548;     
    /**
     * Takes the id right after A9_FAQ, since "AB" sorts after "A9".
     */
    public static final int ABOUT_EMAIL_TEXT = 2131820558;

     /**
      * APPLICATION_VERSION precedes APP_NOT_FOUND (2131820681) because 'L' sorts before '_'.
      */
     public static final int APPLICATION_VERSION = 2131820679;
    public static final int ASK_EMAIL_INFO = 2131820684;
    public static final int AUTHORIZE = 2131820687;
    public static final int CLEAR_DATA = 2131820690;

    public static final int CONFIRM_PASS = 2131820692;
    public static final int DONT_HAVE_QR_CODE = 2131820697;
    public static final int EMAIL_LOGS = 2131820703;

    public static final int FINGERPRINT_DESCRIPTION = 2131820714;
    public static final int FINGERPRINT_HINT = 2131820715;
    public static final int FINGERPRINT_SUCCESS = 2131820720;
    public static final int LANGUAGE = 2131820721;
    public static final int LIBRARY_VERSION = 2131820722;
    public static final int LOADING_MESSAGE = 2131820723;

    public static final int LOADING_MESSAGE_SECOND = 2131820724;

    public static final int NO_LOGS_PRESENT = 2131820732;
    /**
     * Each Qn_FAQ is 195 above its matching An_FAQ, for example Q1_FAQ 2131820744 minus A1_FAQ
     * 2131820549, and Q14_FAQ 2131820743 minus A14_FAQ 2131820548; this follows from the current
     * values only, and nothing in the code enforces it.
     */
    public static final int Q1_FAQ = 2131820744;
    public static final int Q2_FAQ = 2131820745;
    public static final int Q3_FAQ = 2131820746;
    public static final int Q4_FAQ = 2131820747;
    public static final int Q5_FAQ = 2131820748;
    public static final int Q6_FAQ = 2131820749;
    public static final int Q7_FAQ = 2131820750;
    public static final int Q8_FAQ = 2131820751;
    public static final int Q9_FAQ = 2131820752;
    /**
     * Q10_FAQ to Q14_FAQ (2131820739 to 2131820743) come before Q1_FAQ, just as the A10 to A14 ids
     * come before A1, so a loop from Q1_FAQ by steps of one reaches Q9_FAQ and then
     * QR_SCANNING_INSTRUCTION (2131820753).
     */
    public static final int Q10_FAQ = 2131820739;
    public static final int Q11_FAQ = 2131820740;
    public static final int Q12_FAQ = 2131820741;
    public static final int Q13_FAQ = 2131820742;
    public static final int Q14_FAQ = 2131820743;
    public static final int REGISTRATION_FAILED_MSG = 2131820757;
    public static final int REPORT_PROBLEM = 2131820758;
    /**
     * Belongs to the upper run of ids, which begins at 2131821660 with
     * SAVE_EDITED_DAS_URL_MESSAGE; the lower run ends at 2131820758 with REPORT_PROBLEM.
     */
    public static final int SELECT_DOMAIN = 2131821664;
    public static final int SESSION_EXPIRED_MSG = 2131821668;
    public static final int SESSION_EXPIRED_TITLE = 2131821669;
    public static final int VERSIONS = 2131821681;
    public static final int VERSION_NAME = 2131821682;
    /**
     * Names starting with a lowercase letter sort after every uppercase name, so the abc_ ids
     * begin at 2131821684, one above YES, and run without gaps to 2131821710.
     */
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
     * The account_ ids with uppercase suffixes (2131821711 to 2131821723) come before the
     * lowercase-suffixed ones such as account_configPreferences (2131821724), again by character
     * code.
     */
    public static final int account_FORMS = 2131821711;
    public static final int account_KERNEL_BUILD_VERSION = 2131821712;
    public static final int account_LIB_VERSION = 2131821713;
    public static final int account_RTM_CAL_A_CAL = 2131821714;
    public static final int account_RTM_CAL_B_CAL = 2131821715;
    public static final int account_RTM_CAL_LEADERSHIP = 2131821716;
    public static final int account_RTM_CAL_M_CAL = 2131821717;
    public static final int account_RTM_IN_FRM_RPT = 2131821718;
    public static final int account_RTM_IN_SWA_RPT = 2131821719;
    public static final int account_RTM_OFDVIEW = 2131821720;
    public static final int account_RTM_REPT = 2131821721;
    public static final int account_RTM_SW_CT = 2131821722;
    public static final int account_RTM_SW_INBOX = 2131821723;
    /**
     * Between here and the common_ group, 2131821732, 2131821733, 2131821735 and 2131821737 to
     * 2131821740 have no constant in this table.
     */
    public static final int appbar_scrolling_view_behavior = 2131821730;
    public static final int bottom_sheet_behavior = 2131821731;

    public static final int character_counter_content_description = 2131821734;
    public static final int character_counter_pattern = 2131821736;
    /**
     * The common_ constants take 2131821741 to 2131821758 in name order with no gaps.
     */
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
    public static final int fab_transformation_scrim_behavior = 2131821778;
    public static final int fab_transformation_sheet_behavior = 2131821779;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821789;
    public static final int mtrl_chip_close_icon_content_description = 2131821800;
    /**
     * mwconfig_PERM_FORM and mwconfig_PERM_STORE_WALK (2131821833, 2131821834) precede the
     * lowercase mwconfig_ names declared further down, because 'P' sorts before 'e', 'f' and 'i'.
     */
    public static final int mwconfig_PERM_FORM = 2131821833;
    public static final int mwconfig_PERM_STORE_WALK = 2131821834;
    public static final int password_toggle_content_description = 2131821847;
    public static final int path_password_eye = 2131821848;
    public static final int path_password_eye_mask_strike_through = 2131821849;
    public static final int path_password_eye_mask_visible = 2131821850;
    public static final int path_password_strike_through = 2131821851;
    public static final int search_menu_title = 2131821870;
    public static final int status_bar_notification_info_overflow = 2131821873;


    /**
     * Placement in the file has no bearing on the value: APP_NOT_FOUND is declared among late
     * additions, yet its id falls between APPLICATION_VERSION (2131820679) and ART_DOMAIN
     * (2131820682).
     */
    public static final int APP_NOT_FOUND = 2131820681;
	public static final int OK = 2131820733;
	
	
	public static final int FINGERPRINT_PERMISSION_NOT_ENABLED = 2131820718;
	public static final int LOCKSCREEN_NOT_ENABLED = 2131820726;
	public static final int FINGERPRINT_REGISTER_ONE = 2131820719;
	public static final int FINGERPRINT_NOT_SUPPORTED = 2131820717;
	public static final int FINGERPRINT_NOT_RECOGNIZED = 2131820716;
	/**
	 * The ALERT_ ids (2131820564, 2131820565) sit with ADD_DOMAIN (2131820563) at the top of the
	 * lower run, well away from the FINGERPRINT_ ids at 2131820714 to 2131820720.
	 */
	public static final int ALERT_MESSAGE_FINGUREPRINT = 2131820564;
	public static final int ALERT_TITLE_FINGUREPRINT = 2131820565;
    /**
     * The mwconfig_fp ids follow character-code order: mwconfig_fpPreferences 2131821836,
     * mwconfig_fp_List 2131821837, mwconfig_fp_List_Size 2131821838, then mwconfig_fp_domain_key
     * 2131821839, because 'P' sorts before '_' and 'L' before 'd'.
     */
    public static final int mwconfig_fpPreferences = 2131821836;
    public static final int mwconfig_fp_enabled = 2131821840;
    public static final int mwconfig_fp_fromSplash = 2131821841;
    public static final int mwconfig_fp_domain_key = 2131821839;
    public static final int mwconfig_fp_user_id = 2131821843;
    public static final int mwconfig_fp_server_url = 2131821842;
    public static final int mwconfig_fp_List = 2131821837;
    public static final int account_mwconfig_user_session = 2131821726;
    public static final int mwconfig_fp_List_Size = 2131821838;
	public static final int account_type = 2131821728;
	public static final int account_das_url = 2131821725;
    /**
     * mwconfig_encryption and mwconfig_iv are declared next to each other but are not adjacent ids
     * (2131821835 and 2131821844), since the mwconfig_fp group sorts between them.
     */
    public static final int mwconfig_encryption = 2131821835;
    public static final int mwconfig_iv = 2131821844;
	/**
	 * account_configPreferences directly follows account_RTM_SW_INBOX (2131821723), and
	 * account_das_url, account_mwconfig_user_session, account_name and account_type continue from
	 * it through 2131821728.
	 */
	public static final int account_configPreferences = 2131821724;
	public static final int SELECT_CORRECT_QR_CODE = 2131821663;
	public static final int SCAN_MANDATE_MESSAGE = 2131821662;
	public static final int SCAN_CODE = 2131821661;
	public static final int QR_SCANNING_INSTRUCTION = 2131820753;
	public static final int ENTER_APPLICATION_URL = 2131820707;
	public static final int ENTER_DOMAIN = 2131820708;
	public static final int CAMERA_PERMISSION = 2131820688;
	public static final int CANCEL = 2131820689;
	public static final int CONFIRM = 2131820691;
	public static final int DAS_URL = 2131820694;
	public static final int DELETE = 2131820695;
	public static final int DOMAIN_KEY = 2131820696;
	public static final int MANUALLY_ENTER_PRODUCT_KEY = 2131820728;
	public static final int NO_INTERNET_MESSAGE = 2131820731;
	public static final int AUTHENTICATION_CONFIRMATION_MSG = 2131820686;
	public static final int DOWNLOAD = 2131820698;
	public static final int SETTINGS = 2131821670;
	public static final int SHARE_VIA = 2131821673;
	public static final int ACCESS_FORBIDDEN = 2131820559;
	public static final int STORAGE_ERROR = 2131821675;
	public static final int VALID_URL = 2131821680;
	public static final int CORP_LOGIN = 2131820693;
	public static final int EDIT_APPLICATION_URL = 2131820700;
	public static final int EDIT_DAS_URL = 2131820701;
	/**
	 * Lowest id of the upper run; SCAN_CODE, SCAN_MANDATE_MESSAGE and SELECT_CORRECT_QR_CODE
	 * follow it at 2131821661 to 2131821663.
	 */
	public static final int SAVE_EDITED_DAS_URL_MESSAGE = 2131821660;
	public static final int SERVER_URL = 2131821667;
	public static final int ACCOUNT_LOGIN_SCHEME = 2131820562;
	public static final int SSL_CERTIFICATE_ERROR = 2131821674;
	public static final int ART_DOMAIN = 2131820682;
	public static final int ART_DUPLIACTE_DOMAIN = 2131820683;
	public static final int REGISTRATION_CODE = 2131820756;
	public static final int ACCESS_FORBIDDEN_MSG = 2131820560;
	public static final int account_name = 2131821727;
	public static final int ADD_DOMAIN = 2131820563;
	public static final int FAQ = 2131820710;
	public static final int PROCEED = 2131820738;
	public static final int LOGIN_FAIL = 2131820727;
	public static final int TITLE_USERID = 2131821678;
	public static final int TITLE_PASSWORD = 2131821677;
	public static final int FIELD_MANDATORY = 2131820711;
	public static final int EMAIL = 2131820702;
	public static final int ERROR = 2131820709;
	public static final int SEND_MAIL = 2131821666;
	public static final int SEND_EMAIL_ERROR = 2131821665;
	public static final int SHARE_LOGS = 2131821672;
	/**
	 * YES has the highest id among uppercase-initial names (2131821683); the next id, 2131821684,
	 * goes to abc_action_bar_home_description.
	 */
	public static final int YES = 2131821683;
	public static final int ASK_EMAIL_REDIRECT = 2131820685;
	public static final int PASS_MATCH_ERR = 2131820734;
	public static final int DOWNLOADED = 2131820699;
	public static final int PREF_PROXY_URL_LABEL = 2131820737;
	public static final int PREF_PROXY_PORT_LABEL = 2131820736;
	public static final int LOADING_TITLE = 2131820725;
	public static final int NO_APPLICATION_INSTALLED = 2131820730;
    /**
     * TRY_AGAIN (2131821679) and APPLICATION_VERSION (2131820679) share their last three digits
     * but differ by 1000, so a single mistyped digit in either literal gives the other constant's
     * id.
     */
    public static final int TRY_AGAIN = 2131821679;
    /**
     * ACCOUNT_ENTER_PRODUCT_KEY (2131820561) is declared last but sits near the start of the lower
     * run, between ACCESS_FORBIDDEN_MSG (2131820560) and ACCOUNT_LOGIN_SCHEME (2131820562).
     */
    public static final int ACCOUNT_ENTER_PRODUCT_KEY = 2131820561;


}
