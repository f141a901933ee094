/*
 * Holds a fixed table of named integer constants, split by blank lines into three blocks, with no
 * methods or instance state, so other code only reads fields such as ViewIds.container. Every
 * field is a public static final int with a literal initializer, which makes each one a
 * compile-time constant. Java copies that value into every class that references it. That lets the
 * names serve as switch case labels, but a caller compiled against an older value keeps that value
 * until it is recompiled.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed, and with no instance fields an instance would carry
 * nothing, so every lookup goes through the class name.
 */
public final class ViewIds {
    /**
     * Values in this first block run from 2131296320 (actionButtons) to 2131298521 (wrap_content);
     * all are positive and below Integer.MAX_VALUE (2147483647), so an int holds each one exactly.
     */
    public static final int action_container = 2131296332;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296338;
    public static final int action_text = 2131296357;
    /**
     * Declaration order does not follow value: actionButtons (2131296320) is smaller than
     * action_container above it (2131296332), so locate a constant by its name, never by its
     * position in the list.
     */
    public static final int actionButtons = 2131296320;
    public static final int action_mode_bar = 2131296345;
    public static final int action_mode_bar_stub = 2131296346;
    public static final int action_mode_close_button = 2131296347;
    public static final int activity_chooser_view_content = 2131296361;
    public static final int add_domain = 2131296378;
    public static final int adjust_height = 2131296384;
    public static final int adjust_width = 2131296385;
    public static final int alertTitle = 2131296389;
    /**
     * appversion (2131296420) is a different constant from appVersionLayout (2131296414) and
     * app_version_text (2131296415) in the last block; Java names are case-sensitive, so choosing
     * the wrong one still compiles but yields another value.
     */
    public static final int appversion = 2131296420;
    public static final int bottom_sheet_recyclerView = 2131296532;
    public static final int browser_actions_header_text = 2131296534;
    public static final int browser_actions_menu_item_icon = 2131296535;
    public static final int browser_actions_menu_item_text = 2131296536;
    public static final int browser_actions_menu_items = 2131296537;
    public static final int browser_actions_menu_view = 2131296538;
    public static final int btnCancel = 2131296546;
    public static final int btnConfirm = 2131296548;
    public static final int btn_flash = 2131296555;
    public static final int btn_layout = 2131296556;
    public static final int buttonPanel = 2131296569;
    public static final int checkbox = 2131296615;
    public static final int clearDataInnerLayout = 2131296633;
    public static final int clearDataLayout = 2131296634;
    public static final int cnfPassword = 2131296647;
    public static final int container = 2131296659;
    public static final int contentPanel = 2131296662;
    public static final int coordinator = 2131296665;
    public static final int dasUrlLayout = 2131296701;
    public static final int dasurl = 2131296707;
    public static final int decor_content_parent = 2131296758;
    public static final int default_activity_button = 2131296765;
    public static final int design_bottom_sheet = 2131296774;
    public static final int design_menu_item_action_area = 2131296775;
    public static final int design_menu_item_action_area_stub = 2131296776;
    public static final int design_menu_item_text = 2131296777;
    public static final int design_navigation_view = 2131296778;
    public static final int domainLayout = 2131296818;
    public static final int domainList = 2131296819;
    public static final int domainkey = 2131296820;
    public static final int edit_dasurl = 2131296881;
    public static final int edit_proxy_port = 2131296883;
    public static final int edit_proxy_url = 2131296884;
    public static final int edit_registrationcode = 2131296886;
    public static final int edit_serverurl = 2131296887;
    public static final int emailLogInnerLayout = 2131296890;
    public static final int emailLogLayout = 2131296891;
    public static final int end_padder = 2131296911;
    public static final int faqBtn = 2131296948;
    public static final int fingerprint_description = 2131296974;
    public static final int fingerprint_icon = 2131296975;
    public static final int fingerprint_status = 2131296976;
    public static final int ghost_view = 2131297003;
    public static final int group_divider = 2131297008;
    public static final int ib_back_navigation = 2131297042;
    public static final int ib_bio_matric = 2131297043;
    public static final int ib_setting = 2131297044;
    public static final int icon_group = 2131297048;
    public static final int image = 2131297052;
    public static final int instructionText = 2131297070;
    public static final int iv_tick = 2131297123;
    public static final int languageLayout = 2131297129;
    public static final int languageList = 2131297130;
    public static final int languageSelector = 2131297131;
    /**
     * lib_version, lib_version_text and libversionLayout hold the consecutive values 2131297151,
     * 2131297152 and 2131297153, yet each is its own constant despite the shared prefix.
     */
    public static final int lib_version = 2131297151;
    public static final int lib_version_text = 2131297152;
    public static final int libversionLayout = 2131297153;
    public static final int line1 = 2131297156;
    public static final int line3 = 2131297157;
    public static final int login_webview = 2131297254;
    public static final int logout = 2131297255;
    public static final int mainContent = 2131297257;
    public static final int manualCodeLayout = 2131297265;
    public static final int manualProductKeyBtn = 2131297266;
    public static final int mtrl_child_content_container = 2131297333;
    public static final int mtrl_internal_children_alpha_tag = 2131297334;
    public static final int navigation_header_container = 2131297374;
    public static final int parent = 2131297512;
    public static final int parentPanel = 2131297513;
    public static final int prefproxy = 2131297593;
    public static final int prefproxyportlabel = 2131297594;
    public static final int proceed = 2131297598;
    public static final int productKeyText = 2131297599;
    public static final int progress_bar_layout = 2131297615;
    /**
     * progressLayout (2131297614) is declared after progress_bar_layout (2131297615) even though
     * its value is one lower, another place where order and value disagree.
     */
    public static final int progressLayout = 2131297614;
    public static final int progress_circular = 2131297616;
    public static final int progress_horizontal = 2131297617;
    public static final int proxyUrlLayout = 2131297618;
    public static final int qrCodeScanner = 2131297629;
    public static final int qrScannerButton = 2131297630;
    public static final int registrationLayout = 2131297677;
    public static final int registrationcode = 2131297678;
    public static final int right_side = 2131297759;
    public static final int save_non_transition_alpha = 2131297795;
    public static final int scanCodeText = 2131297799;
    public static final int scanOptionInnerLayout = 2131297800;
    public static final int scanOptionLayout = 2131297801;
    public static final int scanOptionText = 2131297802;
    public static final int scrollIndicatorDown = 2131297810;
    public static final int scrollIndicatorUp = 2131297811;
    public static final int scrollView = 2131297813;
    public static final int search_bar = 2131297823;
    public static final int search_close_btn = 2131297825;
    public static final int search_edit_frame = 2131297826;
    public static final int search_mag_icon = 2131297828;
    public static final int search_plate = 2131297829;
    public static final int search_src_text = 2131297830;
    public static final int selectDomain = 2131297834;
    public static final int selectDomainMsg = 2131297835;
    public static final int selected = 2131297838;
    public static final int selectedLanguage = 2131297841;
    public static final int serverErrorMsg = 2131297849;
    public static final int serverurl = 2131297850;
    public static final int shortcut = 2131297876;
    public static final int snackbar_text = 2131297897;
    public static final int spacer = 2131297901;
    public static final int split_action_bar = 2131297918;
    public static final int status_bar_latest_event_content = 2131297943;
    public static final int submit_area = 2131297967;
    /**
     * These three tag_ constants take the consecutive values 2131297998, 2131297999 and
     * 2131298000.
     */
    public static final int tag_transition_group = 2131297998;
    public static final int tag_unhandled_key_event_manager = 2131297999;
    public static final int tag_unhandled_key_listeners = 2131298000;
    /**
     * title_template (2131298183) is listed before textSpacerNoButtons (2131298121) and
     * titleDividerNoCustom (2131298179), so neighbouring lines say nothing about neighbouring
     * values.
     */
    public static final int title_template = 2131298183;
    public static final int textSpacerNoButtons = 2131298121;
    public static final int textSpacerNoTitle = 2131298122;
    public static final int textUserIpLayout = 2131298125;
    public static final int textinput_counter = 2131298128;
    public static final int textinput_helper_text = 2131298130;
    public static final int time = 2131298146;
    public static final int titleDividerNoCustom = 2131298179;
    public static final int topPanel = 2131298198;
    /**
     * The transition_ constants here are 2131298210, 2131298211, 2131298212 and then 2131298214;
     * the value between them, 2131298213, belongs to transition_scene_layoutid_cache in the last
     * block, so values from different blocks interleave.
     */
    public static final int transition_current_scene = 2131298210;
    public static final int transition_layout_save = 2131298211;
    public static final int transition_position = 2131298212;
    public static final int transition_transform = 2131298214;
    /**
     * tvTitle (2131298351) precedes tvMsg (2131298295) even though its value is 56 higher.
     */
    public static final int tvTitle = 2131298351;
    public static final int tvMsg = 2131298295;
    public static final int tv_loading_message = 2131298374;
    public static final int up = 2131298394;
    public static final int urlDomainLayout = 2131298401;
    public static final int urlLayout = 2131298402;
    public static final int userId = 2131298405;
    public static final int versionsLayout = 2131298430;
    public static final int versionsText = 2131298431;
    public static final int view_offset_helper = 2131298441;
    public static final int visible = 2131298444;
    /**
     * wrap and wrap_content hold adjacent values, 2131298520 and 2131298521, the two largest in
     * the class.
     */
    public static final int wrap = 2131298520;
    public static final int wrap_content = 2131298521;

    /**
     * The second block runs from 2131296318 (action0, the smallest value in the class) to
     * 2131298500 (wide), so its range overlaps the first block instead of following it.
     */
    public static final int action0 = 2131296318;
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_context_bar = 2131296333;
    public static final int action_menu_divider = 2131296343;
    public static final int action_menu_presenter = 2131296344;
    public static final int actions = 2131296358;
    public static final int async = 2131296444;
    public static final int auto = 2131296488;
    public static final int blocking = 2131296525;
    public static final int bottom = 2131296528;
    public static final int cancel_action = 2131296577;
    public static final int cancel_button = 2131296578;
    public static final int center = 2131296598;
    public static final int chronometer = 2131296625;
    public static final int content = 2131296661;
    public static final int custom = 2131296686;
    public static final int customPanel = 2131296689;
    public static final int dark = 2131296700;
    public static final int edit_query = 2131296885;
    public static final int end = 2131296901;
    public static final int expanded_menu = 2131296944;
    public static final int fill = 2131296951;
    public static final int forever = 2131296990;
    public static final int gone = 2131297005;
    public static final int home = 2131297029;
    public static final int icon = 2131297046;
    public static final int icon_only = 2131297049;
    public static final int info = 2131297066;
    public static final int invisible = 2131297071;
    public static final int italic = 2131297072;
    public static final int left = 2131297137;
    public static final int light = 2131297154;
    public static final int listMode = 2131297161;
    /**
     * item_touch_helper_previous_elevation (2131297076) follows listMode (2131297161) and precedes
     * list_item (2131297163), again out of value order.
     */
    public static final int item_touch_helper_previous_elevation = 2131297076;
    public static final int list_item = 2131297163;
    public static final int masked = 2131297278;
    public static final int media_actions = 2131297288;
    public static final int message = 2131297296;
    public static final int mini = 2131297300;
    public static final int multiply = 2131297344;
    public static final int normal = 2131297422;
    public static final int notification_background = 2131297477;
    public static final int notification_main_column = 2131297478;
    public static final int notification_main_column_container = 2131297479;
    public static final int outline = 2131297504;
    public static final int packed = 2131297508;
    public static final int parallax = 2131297511;
    public static final int parent_matrix = 2131297514;
    public static final int percent = 2131297561;
    public static final int pin = 2131297580;
    public static final int radio = 2131297643;
    public static final int right = 2131297755;
    public static final int screen = 2131297808;
    public static final int scrollable = 2131297815;
    public static final int search_badge = 2131297822;
    public static final int search_button = 2131297824;
    public static final int search_go_btn = 2131297827;
    public static final int search_voice_btn = 2131297831;
    public static final int select_dialog_listview = 2131297837;
    public static final int smallLabel = 2131297891;
    public static final int spread = 2131297919;
    public static final int spread_inside = 2131297920;
    public static final int src_atop = 2131297921;
    public static final int src_in = 2131297922;
    public static final int src_over = 2131297923;
    /**
     * standard (2131297928) and start (2131297929) are adjacent values, one apart.
     */
    public static final int standard = 2131297928;
    public static final int start = 2131297929;
    public static final int stretch = 2131297963;
    public static final int tabMode = 2131297983;
    public static final int text = 2131298113;
    public static final int text2 = 2131298114;
    public static final int top = 2131298197;
    public static final int touch_outside = 2131298203;
    public static final int unlabeled = 2131298391;
    /**
     * uniform (2131298381) comes after unlabeled (2131298391) although its value is ten lower.
     */
    public static final int uniform = 2131298381;
    public static final int wide = 2131298500;

    /**
     * The third block spans 2131296362 (add) to 2131298380 (undo_button), overlapping both earlier
     * blocks, so the blank-line grouping says nothing about value ranges.
     */
    public static final int add = 2131296362;
    public static final int appBar = 2131296413;
    public static final int appVersionLayout = 2131296414;
    public static final int app_version_text = 2131296415;
    public static final int btn_try_again = 2131296559;
    public static final int build_version_text = 2131296563;
    public static final int divider = 2131296817;
    public static final int expand_activities_button = 2131296942;
    public static final int filled = 2131296954;
    public static final int fixed = 2131296980;
    public static final int imageView = 2131297053;
    public static final int labeled = 2131297127;
    public static final int languageKey = 2131297128;
    public static final int largeLabel = 2131297132;
    public static final int linearLayout = 2131297158;
    public static final int ll_proxy = 2131297228;
    public static final int none = 2131297421;
    public static final int pager = 2131297510;
    public static final int passwordId = 2131297523;
    public static final int right_icon = 2131297758;
    public static final int snackbar_action = 2131297896;
    public static final int subTtitle = 2131297964;
    public static final int submenuarrow = 2131297965;
    public static final int textMessage = 2131298120;
    /**
     * textinput_error (2131298129) lies between textinput_counter (2131298128) and
     * textinput_helper_text (2131298130) from the first block, so related names are spread across
     * blocks.
     */
    public static final int textinput_error = 2131298129;
    /**
     * title (2131298176) and title_text_view (2131298184) are distinct values, and both differ
     * from title_template (2131298183) in the first block.
     */
    public static final int title = 2131298176;
    public static final int title_text_view = 2131298184;
    public static final int toolbar = 2131298196;
    public static final int transition_scene_layoutid_cache = 2131298213;
    /**
     * undo_button (2131298380) is one below uniform (2131298381) in the second block, so adjacent
     * values can belong to constants declared far apart.
     */
    public static final int undo_button = 2131298380;
}
