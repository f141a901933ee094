/*
 * Named int resource ids for layout lookups, held as public static final int fields in one final
 * class with no methods. Most fields get their value in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. The rest are declared
 * blank and assigned in the static initializer at the end. Reads of those go through this class at
 * run time, and the first such read triggers its initialization. Every value is a plain literal
 * and no field refers to another, so the order of the assignments only mirrors the declarations.
 */
package app.dialog;

/**
 * Resource ids of the views and attribute values used by the layouts.
 */
public final class ViewIds {
    /**
     * Each field set to an int literal in its declaration is a constant expression, so it can
     * serve as a switch case label. Callers compiled against it embed the number itself, so
     * changing a value here reaches existing callers only after they are recompiled too.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * TOP_END (2131296273) and TOP_START (2131296274) differ by one, as do BOTTOM_END and
     * BOTTOM_START above. Every field is a bare int, so passing one member of a pair where the
     * other was meant compiles without any warning.
     */
    public static final int TOP_END = 2131296273;
    public static final int TOP_START = 2131296274;
    /**
     * accessibility_action_clickable_span is a separate field from the numbered custom action
     * series that follows, and its value 2131296277 sits just before that series begins at
     * 2131296278.
     */
    public static final int accessibility_action_clickable_span = 2131296277;
    /**
     * The 32 custom action fields, numbered 0 to 31, are declared in string order, so _10 to _19
     * fall between _1 and _2. The values follow that declaration order, not the suffix: _1 is
     * 2131296279, _10 is 2131296280 and _2 is 2131296290. An id for index n therefore cannot be
     * found by adding n to custom_action_0, and code that maps an index to an id has to name each
     * field.
     */
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    public static final int accessibility_custom_action_10 = 2131296280;
    public static final int accessibility_custom_action_11 = 2131296281;
    public static final int accessibility_custom_action_12 = 2131296282;
    public static final int accessibility_custom_action_13 = 2131296283;
    public static final int accessibility_custom_action_14 = 2131296284;
    public static final int accessibility_custom_action_15 = 2131296285;
    public static final int accessibility_custom_action_16 = 2131296286;
    public static final int accessibility_custom_action_17 = 2131296287;
    public static final int accessibility_custom_action_18 = 2131296288;
    public static final int accessibility_custom_action_19 = 2131296289;
    /**
     * Tracing the series: _2 at 2131296290 is eleven above _1 at 2131296279, because the ten
     * fields _10 through _19 take the values in between.
     */
    public static final int accessibility_custom_action_2 = 2131296290;
    public static final int accessibility_custom_action_20 = 2131296291;
    public static final int accessibility_custom_action_21 = 2131296292;
    public static final int accessibility_custom_action_22 = 2131296293;
    public static final int accessibility_custom_action_23 = 2131296294;
    public static final int accessibility_custom_action_24 = 2131296295;
    public static final int accessibility_custom_action_25 = 2131296296;
    public static final int accessibility_custom_action_26 = 2131296297;
    public static final int accessibility_custom_action_27 = 2131296298;
    public static final int accessibility_custom_action_28 = 2131296299;
    public static final int accessibility_custom_action_29 = 2131296300;
    public static final int accessibility_custom_action_3 = 2131296301;
    /**
     * _30 (2131296302) and _31 (2131296303) come before _4 (2131296304), so the last four numeric
     * positions run _3, _30, _31, _4 rather than _28, _29, _30, _31.
     */
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    public static final int accessibility_custom_action_9 = 2131296309;
    public static final int action0 = 2131296318;
    public static final int actionButton = 2131296319;
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_container = 2131296332;
    public static final int action_context_bar = 2131296333;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296338;
    public static final int action_menu_divider = 2131296343;
    public static final int action_menu_presenter = 2131296344;
    public static final int action_mode_bar = 2131296345;
    public static final int action_mode_bar_stub = 2131296346;
    public static final int action_mode_close_button = 2131296347;
    public static final int action_text = 2131296357;
    public static final int actions = 2131296358;
    public static final int activity_chooser_view_content = 2131296361;
    public static final int add = 2131296362;
    public static final int adjust_height = 2131296384;
    public static final int adjust_width = 2131296385;
    /**
     * alertProgressbar gets 2131296387 in the static block. That places it between adjust_width
     * (2131296385) and alertTitle (2131296389), so blank and inline fields share one run of
     * values. It is not a constant expression, so it cannot be a switch case label.
     */
    public static final int alertProgressbar;
    public static final int alertTimerTV;
    /**
     * alertTitle is inline while the two alert fields above are blank finals. A switch over these
     * three ids can therefore use case alertTitle but has to test alertProgressbar and
     * alertTimerTV with if comparisons.
     */
    public static final int alertTitle = 2131296389;
    public static final int amPmPicker;
    public static final int animPanel = 2131296407;
    public static final int ascending = 2131296425;
    public static final int async = 2131296444;
    public static final int auto = 2131296488;
    public static final int back = 2131296506;
    public static final int blocking = 2131296525;
    public static final int bottom = 2131296528;
    public static final int bottomNavigationView = 2131296531;
    /**
     * btmItem1 to btmItem4 receive consecutive values 2131296540 to 2131296543 in the static
     * block. That run is only what the shown assignments give, so code that picks one by position
     * should name the field rather than add an offset to btmItem1.
     */
    public static final int btmItem1;
    public static final int btmItem2;
    public static final int btmItem3;
    public static final int btmItem4;
    /**
     * button, buttonImage, buttonLeft, buttonMid, buttonRight and buttonText are blank finals, but
     * buttonPanel is inline with 2131296569. That value falls between buttonMid (2131296568) and
     * buttonRight (2131296570), so the inline and static-block values interleave within the same
     * name family.
     */
    public static final int button;
    public static final int buttonImage;
    public static final int buttonLeft;
    public static final int buttonMid;
    public static final int buttonPanel = 2131296569;
    public static final int buttonRight;
    public static final int buttonText;
    public static final int cancel_action = 2131296577;
    public static final int cancel_button = 2131296578;
    /**
     * cancel_tv (2131296579) and cancel_tv_time (2131296580) are distinct from cancel_button
     * (2131296578) and from durationPicker_cancel_tv (2131296837). The four similar names give
     * four different views.
     */
    public static final int cancel_tv;
    public static final int cancel_tv_time;
    public static final int center = 2131296598;
    /**
     * checkBox (blank, 2131296609) and checkbox (inline, 2131296615) differ only in letter case.
     * Java identifiers are case-sensitive, so typing the wrong one compiles and quietly uses the
     * other id.
     */
    public static final int checkBox;
    public static final int checkbox = 2131296615;
    public static final int checked = 2131296616;
    /**
     * chip (2131296617), chip1 to chip3 (2131296618 to 2131296620) and chip_group (2131296621) are
     * inline and consecutive. llChip and tvChipText, declared further down, are blank finals with
     * values of their own.
     */
    public static final int chip = 2131296617;
    public static final int chip1 = 2131296618;
    public static final int chip2 = 2131296619;
    public static final int chip3 = 2131296620;
    public static final int chip_group = 2131296621;
    public static final int chronometer = 2131296625;
    public static final int clear_text = 2131296636;
    public static final int confirm_button = 2131296651;
    public static final int container = 2131296659;
    public static final int content = 2131296661;
    public static final int contentPanel = 2131296662;
    public static final int coordinator = 2131296665;
    public static final int custom = 2131296686;
    public static final int customPanel = 2131296689;
    public static final int cut = 2131296692;
    public static final int cvDialogCard = 2131296693;
    public static final int dark = 2131296700;
    public static final int dateErrorTv = 2131296709;
    /**
     * The three datePicker camel-case fields are blank finals. date_picker_actions (2131296719) is
     * inline, so only that one of the four can appear in a switch case.
     */
    public static final int datePickerContainer;
    public static final int datePickerDialogMandatoryIv;
    public static final int datePickerDialogTitleTV;
    public static final int date_picker_actions = 2131296719;
    public static final int daysOfMonthPicker;
    public static final int daysPicker;
    public static final int decor_content_parent = 2131296758;
    /**
     * The six decrement fields take 2131296759 to 2131296764 in declaration order: Day, Hour,
     * Minute, Month, PostStamp, Year. That order is alphabetical, so the values do not follow a
     * calendar sequence. The six increment fields below repeat the pattern from 2131297059 to
     * 2131297064.
     */
    public static final int decrementDay;
    public static final int decrementHour;
    public static final int decrementMinute;
    public static final int decrementMonth;
    public static final int decrementPostStamp;
    public static final int decrementYear;
    public static final int default_activity_button = 2131296765;
    public static final int descending = 2131296770;
    public static final int design_bottom_sheet = 2131296774;
    public static final int design_menu_item_action_area = 2131296775;
    public static final int design_menu_item_action_area_stub = 2131296776;
    public static final int design_menu_item_text = 2131296777;
    public static final int design_navigation_view = 2131296778;
    public static final int dialogTypeIV;
    public static final int dialog_button = 2131296811;
    public static final int divider = 2131296817;
    public static final int doneBtn;
    public static final int dragDropRecycler;
    public static final int dropdown_menu = 2131296827;
    public static final int dtSelector;
    /**
     * Every durationPicker field is inline, while the datePicker and timePicker fields are blank
     * finals. A switch can handle duration picker ids directly but needs if comparisons for the
     * date and time picker ones.
     */
    public static final int durationPickerContainer = 2131296834;
    public static final int durationPickerLL = 2131296835;
    public static final int durationPicker_cancel_tv = 2131296837;
    public static final int durationPicker_ok_tv = 2131296838;
    public static final int durationPicker_requestTypeMandatoryIv = 2131296839;
    public static final int durationPicker_requestTypeTitle = 2131296840;
    public static final int durationPicker_saveImageView = 2131296841;
    public static final int durationPicker_skip_tv = 2131296842;
    public static final int durationPicker_verticalDivider = 2131296843;
    public static final int edit_query = 2131296885;
    /**
     * end (2131296901) and end_padder (2131296911) are unrelated values despite sharing a prefix.
     * The same holds for start and the TOP_START and BOTTOM_START fields.
     */
    public static final int end = 2131296901;
    public static final int end_padder = 2131296911;
    public static final int errorTV = 2131296914;
    public static final int expand_activities_button = 2131296942;
    public static final int expanded_menu = 2131296944;
    public static final int faceOverlay;
    public static final int fade = 2131296947;
    public static final int fill = 2131296951;
    public static final int filled = 2131296954;
    public static final int fixed = 2131296980;
    public static final int forever = 2131296990;
    public static final int front = 2131297002;
    public static final int ghost_view = 2131297003;
    public static final int ghost_view_holder = 2131297004;
    public static final int gone = 2131297005;
    public static final int group_divider = 2131297008;
    public static final int handPointer = 2131297011;
    public static final int home = 2131297029;
    public static final int horizontal = 2131297037;
    public static final int hoursPicker;
    public static final int icon = 2131297046;
    public static final int iconIV;
    public static final int icon_group = 2131297048;
    public static final int icon_only = 2131297049;
    public static final int image = 2131297052;
    /**
     * incrementPostStamp (2131297063) pairs by name with decrementPostStamp (2131296763). The two
     * values are exactly 300 apart, just like every other increment and decrement pair here, but
     * that spacing comes only from the literals and is no rule to compute with.
     */
    public static final int incrementDay;
    public static final int incrementHour;
    public static final int incrementMinute;
    public static final int incrementMonth;
    public static final int incrementPostStamp;
    public static final int incrementYear;
    public static final int info = 2131297066;
    public static final int instructionPanel = 2131297069;
    public static final int invisible = 2131297071;
    public static final int italic = 2131297072;
    public static final int itemRL = 2131297075;
    public static final int item_touch_helper_previous_elevation = 2131297076;
    /**
     * Within the iv group, ivCloseIcon, ivEvent and ivQRBracket are blank finals, while ivCorner
     * (2131297083) and ivMandatory (2131297090) are inline. Whether a given iv field can be a case
     * label depends on the individual field.
     */
    public static final int ivCloseIcon;
    public static final int ivCorner = 2131297083;
    public static final int ivEvent;
    public static final int ivMandatory = 2131297090;
    public static final int ivQRBracket;
    public static final int labeled = 2131297127;
    public static final int largeLabel = 2131297132;
    public static final int left = 2131297137;
    public static final int light = 2131297154;
    public static final int line1 = 2131297156;
    public static final int line3 = 2131297157;
    public static final int listMode = 2131297161;
    public static final int list_item = 2131297163;
    public static final int llChip;
    public static final int llDialog = 2131297187;
    public static final int llDialogContainer = 2131297188;
    public static final int llEventPopup;
    public static final int masked = 2131297278;
    public static final int media_actions = 2131297288;
    public static final int menuItemText;
    public static final int menuText;
    public static final int meridianLabel;
    public static final int meridianPicker;
    public static final int message = 2131297296;
    public static final int messageTV;
    public static final int mini = 2131297300;
    public static final int minutesPicker;
    public static final int monthPicker;
    public static final int month_grid = 2131297314;
    public static final int month_navigation_bar = 2131297315;
    public static final int month_navigation_fragment_toggle = 2131297316;
    public static final int month_navigation_next = 2131297317;
    public static final int month_navigation_previous = 2131297318;
    public static final int month_title = 2131297319;
    public static final int moreBtn;
    public static final int moreItemGridView;
    public static final int moreLessBtn;
    public static final int moreMenu;
    public static final int mtrl_calendar_day_selector_frame = 2131297324;
    public static final int mtrl_calendar_days_of_week = 2131297325;
    public static final int mtrl_calendar_frame = 2131297326;
    public static final int mtrl_calendar_main_pane = 2131297327;
    public static final int mtrl_calendar_months = 2131297328;
    public static final int mtrl_calendar_selection_frame = 2131297329;
    public static final int mtrl_calendar_text_input_frame = 2131297330;
    public static final int mtrl_calendar_year_selector_frame = 2131297331;
    public static final int mtrl_card_checked_layer_id = 2131297332;
    public static final int mtrl_child_content_container = 2131297333;
    public static final int mtrl_internal_children_alpha_tag = 2131297334;
    public static final int mtrl_picker_fullscreen = 2131297335;
    public static final int mtrl_picker_header = 2131297336;
    public static final int mtrl_picker_header_selection_text = 2131297337;
    public static final int mtrl_picker_header_title_and_selection = 2131297338;
    public static final int mtrl_picker_header_toggle = 2131297339;
    public static final int mtrl_picker_text_input_date = 2131297340;
    public static final int mtrl_picker_text_input_range_end = 2131297341;
    public static final int mtrl_picker_text_input_range_start = 2131297342;
    public static final int mtrl_picker_title_text = 2131297343;
    public static final int multiply = 2131297344;
    public static final int navIconIV;
    public static final int navigation_header_container = 2131297374;
    public static final int none = 2131297421;
    public static final int normal = 2131297422;
    public static final int notification_background = 2131297477;
    public static final int notification_main_column = 2131297478;
    public static final int notification_main_column_container = 2131297479;
    /**
     * np__numberpicker_input keeps its double underscore as declared and is assigned 2131297482 in
     * the static block. Any reference has to match that spelling exactly.
     */
    public static final int np__numberpicker_input;
    /**
     * numberPicker1 to numberPicker3 (2131297484 to 2131297486, blank) are separate from picker1
     * to picker3 (inline, 2131297567, 2131297569, 2131297571) and from picker_one, picker_two and
     * picker_three. Nine distinct ids carry similar picker names.
     */
    public static final int numberPicker1;
    public static final int numberPicker2;
    public static final int numberPicker3;
    public static final int off = 2131297487;
    public static final int ok_tv;
    public static final int ok_tv_time;
    public static final int on = 2131297495;
    public static final int outline = 2131297504;
    public static final int packed = 2131297508;
    public static final int parallax = 2131297511;
    public static final int parent = 2131297512;
    public static final int parentPanel = 2131297513;
    public static final int parent_matrix = 2131297514;
    public static final int password_toggle = 2131297524;
    public static final int pauseTV;
    public static final int percent = 2131297561;
    public static final int picker1 = 2131297567;
    /**
     * picker1Label (2131297568) and picker2Label (2131297570) take the values between the picker
     * fields they are named after. picker1 and picker2 are therefore two apart, not one.
     */
    public static final int picker1Label = 2131297568;
    public static final int picker2 = 2131297569;
    public static final int picker2Label = 2131297570;
    public static final int picker3 = 2131297571;
    /**
     * In the picker_one, picker_two and picker_three family, the plain and _time fields are blank
     * finals, while picker_one_duration and picker_two_duration are inline. picker_three sorts
     * before picker_two, so values run picker_one 2131297572, picker_one_duration 2131297573,
     * picker_one_time 2131297574, then picker_three at 2131297575.
     */
    public static final int picker_one;
    public static final int picker_one_duration = 2131297573;
    public static final int picker_one_time;
    public static final int picker_three;
    public static final int picker_three_time;
    public static final int picker_two;
    public static final int picker_two_duration = 2131297578;
    public static final int picker_two_time;
    public static final int pin = 2131297580;
    public static final int preview;
    public static final int progressBarRL;
    public static final int progress_circular = 2131297616;
    public static final int progress_horizontal = 2131297617;
    public static final int radio = 2131297643;
    public static final int resetBtn;
    public static final int right = 2131297755;
    public static final int right_icon = 2131297758;
    public static final int right_side = 2131297759;
    public static final int rlBaseTitleBar = 2131297761;
    public static final int rootRL;
    public static final int rounded = 2131297772;
    public static final int saveImageView;
    public static final int save_non_transition_alpha = 2131297795;
    public static final int save_overlay_view = 2131297796;
    public static final int scale = 2131297798;
    public static final int scannerLine;
    public static final int screen = 2131297808;
    public static final int scrollIndicatorDown = 2131297810;
    public static final int scrollIndicatorUp = 2131297811;
    public static final int scrollView = 2131297813;
    public static final int scrollable = 2131297815;
    public static final int search_badge = 2131297822;
    public static final int search_bar = 2131297823;
    public static final int search_button = 2131297824;
    public static final int search_close_btn = 2131297825;
    public static final int search_edit_frame = 2131297826;
    public static final int search_go_btn = 2131297827;
    public static final int search_mag_icon = 2131297828;
    public static final int search_plate = 2131297829;
    public static final int search_src_text = 2131297830;
    public static final int search_voice_btn = 2131297831;
    public static final int select_dialog_listview = 2131297837;
    public static final int selected = 2131297838;
    public static final int selectedTextAlignCenter = 2131297844;
    public static final int selectedTextAlignLeft = 2131297845;
    public static final int selectedTextAlignRight = 2131297846;
    public static final int shortcut = 2131297876;
    public static final int skip_tv;
    public static final int skip_tv_time;
    public static final int slide = 2131297889;
    public static final int smallLabel = 2131297891;
    public static final int snackbar_action = 2131297896;
    public static final int snackbar_text = 2131297897;
    public static final int spacer = 2131297901;
    public static final int split_action_bar = 2131297918;
    public static final int spread = 2131297919;
    public static final int spread_inside = 2131297920;
    public static final int src_atop = 2131297921;
    public static final int src_in = 2131297922;
    public static final int src_over = 2131297923;
    public static final int standard = 2131297928;
    public static final int start = 2131297929;
    public static final int status_bar_latest_event_content = 2131297943;
    public static final int stretch = 2131297963;
    public static final int submenuarrow = 2131297965;
    public static final int submit_area = 2131297967;
    public static final int surfaceView;
    public static final int tabMode = 2131297983;
    public static final int tag_accessibility_actions = 2131297993;
    public static final int tag_accessibility_clickable_spans = 2131297994;
    public static final int tag_accessibility_heading = 2131297995;
    public static final int tag_accessibility_pane_title = 2131297996;
    public static final int tag_screen_reader_focusable = 2131297997;
    public static final int tag_transition_group = 2131297998;
    public static final int tag_unhandled_key_event_manager = 2131297999;
    public static final int tag_unhandled_key_listeners = 2131298000;
    public static final int test_checkbox_android_button_tint = 2131298111;
    public static final int test_checkbox_app_button_tint = 2131298112;
    public static final int text = 2131298113;
    public static final int text2 = 2131298114;
    public static final int textAlignCenter = 2131298115;
    public static final int textAlignLeft = 2131298116;
    public static final int textAlignRight = 2131298117;
    public static final int textSpacerNoButtons = 2131298121;
    public static final int textSpacerNoTitle = 2131298122;
    public static final int text_input_end_icon = 2131298126;
    public static final int text_input_start_icon = 2131298127;
    public static final int textinput_counter = 2131298128;
    public static final int textinput_error = 2131298129;
    public static final int textinput_helper_text = 2131298130;
    public static final int textinput_prefix_text = 2131298131;
    public static final int textinput_suffix_text = 2131298132;
    public static final int tileHolderRL;
    public static final int time = 2131298146;
    public static final int timePickerContainer;
    public static final int timePickerDialogMandatoryIv;
    public static final int timePickerDialogTitleTV;
    public static final int timePickerLL;
    public static final int timePicker_verticalDivider;
    /**
     * title (2131298176), titleLL (2131298180), titleTV (blank, 2131298182), title_template
     * (2131298183) and titleDividerNoCustom (2131298179) are five distinct ids. tvDialogTitle and
     * tvDialogTitleBold further down are two more.
     */
    public static final int title = 2131298176;
    public static final int titleDividerNoCustom = 2131298179;
    public static final int titleLL = 2131298180;
    public static final int titleTV;
    public static final int title_template = 2131298183;
    public static final int top = 2131298197;
    public static final int topPanel = 2131298198;
    public static final int touch_outside = 2131298203;
    public static final int transition_current_scene = 2131298210;
    public static final int transition_layout_save = 2131298211;
    public static final int transition_position = 2131298212;
    public static final int transition_scene_layoutid_cache = 2131298213;
    public static final int transition_transform = 2131298214;
    public static final int tvButtonNegative = 2131298243;
    public static final int tvButtonPositive = 2131298244;
    public static final int tvChipText;
    public static final int tvDialogTitle = 2131298280;
    public static final int tvDialogTitleBold = 2131298281;
    public static final int tvEventMessage;
    public static final int tvScanMessage;
    public static final int unchecked = 2131298379;
    public static final int uniform = 2131298381;
    public static final int unlabeled = 2131298391;
    public static final int up = 2131298394;
    public static final int vButtonDivider = 2131298415;
    public static final int vertical = 2131298432;
    /**
     * verticalDivider is a blank final (2131298433), while vertical just above is inline
     * (2131298432). durationPicker_verticalDivider and timePicker_verticalDivider are each
     * separate ids of their own.
     */
    public static final int verticalDivider;
    public static final int view_offset_helper = 2131298441;
    public static final int visible = 2131298444;
    public static final int wide = 2131298500;
    public static final int wrap = 2131298520;
    public static final int wrap_content = 2131298521;
    public static final int yearPicker;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // Each blank final above is assigned once here, in the order it was declared. Java
        // requires every blank static final to be definitely assigned exactly once in the
        // initializer. Adding a blank field above without a matching line here, or assigning one
        // twice, is a compile error.
        alertProgressbar = 2131296387;
        alertTimerTV = 2131296388;
        amPmPicker = 2131296406;
        btmItem1 = 2131296540;
        btmItem2 = 2131296541;
        btmItem3 = 2131296542;
        btmItem4 = 2131296543;
        // button gets 2131296564, which differs from the inline buttonPanel (2131296569) and from
        // dialog_button. Changing it here reaches callers without recompiling them, because they
        // read it from this class at run time.
        button = 2131296564;
        buttonImage = 2131296565;
        buttonLeft = 2131296567;
        buttonMid = 2131296568;
        buttonRight = 2131296570;
        buttonText = 2131296571;
        cancel_tv = 2131296579;
        cancel_tv_time = 2131296580;
        // checkBox takes 2131296609 here, while the all-lowercase checkbox keeps its inline
        // 2131296615. The capital B decides which of the two a caller gets.
        checkBox = 2131296609;
        datePickerContainer = 2131296711;
        datePickerDialogMandatoryIv = 2131296712;
        datePickerDialogTitleTV = 2131296713;
        daysOfMonthPicker = 2131296754;
        daysPicker = 2131296755;
        decrementDay = 2131296759;
        decrementHour = 2131296760;
        decrementMinute = 2131296761;
        decrementMonth = 2131296762;
        decrementPostStamp = 2131296763;
        decrementYear = 2131296764;
        dialogTypeIV = 2131296810;
        doneBtn = 2131296821;
        dragDropRecycler = 2131296826;
        dtSelector = 2131296828;
        faceOverlay = 2131296946;
        hoursPicker = 2131297038;
        iconIV = 2131297047;
        incrementDay = 2131297059;
        incrementHour = 2131297060;
        incrementMinute = 2131297061;
        incrementMonth = 2131297062;
        incrementPostStamp = 2131297063;
        incrementYear = 2131297064;
        ivCloseIcon = 2131297081;
        ivEvent = 2131297086;
        ivQRBracket = 2131297102;
        llChip = 2131297172;
        llEventPopup = 2131297192;
        menuItemText = 2131297292;
        menuText = 2131297293;
        meridianLabel = 2131297294;
        meridianPicker = 2131297295;
        messageTV = 2131297297;
        minutesPicker = 2131297301;
        monthPicker = 2131297312;
        moreBtn = 2131297320;
        moreItemGridView = 2131297321;
        moreLessBtn = 2131297322;
        moreMenu = 2131297323;
        navIconIV = 2131297365;
        np__numberpicker_input = 2131297482;
        numberPicker1 = 2131297484;
        numberPicker2 = 2131297485;
        numberPicker3 = 2131297486;
        // ok_tv and ok_tv_time are consecutive (2131297493, 2131297494), and both are distinct
        // from durationPicker_ok_tv (2131296838).
        ok_tv = 2131297493;
        ok_tv_time = 2131297494;
        pauseTV = 2131297526;
        // The inline picker_one_duration (2131297573) falls between the next two assignments, and
        // the inline picker_two_duration (2131297578) falls between picker_two and
        // picker_two_time. Values skipped in this block belong to inline fields above.
        picker_one = 2131297572;
        picker_one_time = 2131297574;
        picker_three = 2131297575;
        picker_three_time = 2131297576;
        picker_two = 2131297577;
        picker_two_time = 2131297579;
        preview = 2131297596;
        progressBarRL = 2131297613;
        resetBtn = 2131297740;
        rootRL = 2131297764;
        saveImageView = 2131297793;
        scannerLine = 2131297803;
        skip_tv = 2131297887;
        skip_tv_time = 2131297888;
        surfaceView = 2131297969;
        tileHolderRL = 2131298145;
        // The timePicker fields take 2131298162 to 2131298165 and then 2131298167 for
        // timePicker_verticalDivider.
        timePickerContainer = 2131298162;
        timePickerDialogMandatoryIv = 2131298163;
        timePickerDialogTitleTV = 2131298164;
        timePickerLL = 2131298165;
        timePicker_verticalDivider = 2131298167;
        titleTV = 2131298182;
        tvChipText = 2131298250;
        tvEventMessage = 2131298285;
        tvScanMessage = 2131298336;
        verticalDivider = 2131298433;
        // yearPicker is the last assignment. Until this block completes, any code that runs during
        // this class's initialization and reads a blank final through ViewIds sees 0 rather than
        // its id.
        yearPicker = 2131298522;
    }
}
