/*
 * Holds one public static final int per view name, with no methods and no instance state, so other
 * code reads the numbers directly as ViewIds.<name>. Fields that carry a literal in their
 * declaration are compile-time constants: Java copies their values into each class that reads
 * them, and they may be used as switch case labels. The other fields are blank finals that get
 * their value only when the static initializer at the bottom runs during class initialization.
 * Read together, the two kinds form one run of numbers that rises with the character-code order of
 * the names, uppercase before '_' before lowercase. To find a name's value, look first at its
 * declaration and then in the static block.
 */
package app.ui.ids;

/**
 * View resource ID constants.
 */
public final class ViewIds {
    /**
     * The run starts here at 2131296256. Each name down to TOP_START adds one, so TOP_START is ALT
     * + 18 = 2131296274. The one step that is not written on these lines,
     * LocationRequestStatusLayout's 2131296267, is assigned in the static block.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    /**
     * This name sits after CTRL and before Default because names are ordered by character code,
     * not by dictionary order. 'T' (84) comes before 'r' (114), so CTRL precedes CropOverlayView,
     * while 'C' (67) comes before 'D' (68), so Default follows. A new name placed by
     * case-insensitive order could land at a value that does not match its neighbours.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    /**
     * The name is capitalised, so it is an ordinary identifier and not the lowercase keyword
     * default. Java keywords are case-sensitive, which is why this declaration compiles. Writing
     * default as a field name would not compile.
     */
    public static final int Default = 2131296262;
    public static final int FUNCTION = 2131296263;
    public static final int ILHolder = 2131296264;
    public static final int ILTimeHolder = 2131296265;
    public static final int ImageView_image = 2131296266;
    /**
     * This is a blank final, so it is not a constant expression. It cannot be a switch case label
     * or an annotation element, and reading it first triggers initialization of this class. The
     * static block gives it 2131296267, which lies between ImageView_image (2131296266) and META
     * (2131296268).
     */
    public static final int LocationRequestStatusLayout;
    /**
     * META resumes the declared numbers at 2131296268. Reading only the declared literals shows a
     * jump of two from ImageView_image, because the step in between belongs to the blank final
     * above it.
     */
    public static final int META = 2131296268;
    /**
     * RENDER_CONTINUOUS (2131296269) and RENDER_WHEN_DIRTY (2131296270) are adjacent only because
     * of name order. This class gives them no other relation, so code that checks for either value
     * has to compare against both fields explicitly.
     */
    public static final int RENDER_CONTINUOUS = 2131296269;
    public static final int RENDER_WHEN_DIRTY = 2131296270;
    public static final int SHIFT = 2131296271;
    public static final int SYM = 2131296272;
    public static final int TOP_END = 2131296273;
    public static final int TOP_START = 2131296274;
    /**
     * Uppercase 'X' (88) sorts before lowercase 'a' (97), so XBtn takes 2131296275, straight after
     * TOP_START. XBtn and acceptBtn are both blank finals; their values 2131296275 and 2131296276
     * are set in the static block.
     */
    public static final int XBtn;
    public static final int acceptBtn;
    /**
     * 'a' of "action" comes before 'c' of "custom", so this name takes 2131296277. That puts it
     * ahead of the thirty-two accessibility_custom_action ids, which start at 2131296278.
     */
    public static final int accessibility_action_clickable_span = 2131296277;
    /**
     * The suffixes here are ordered as text, not as numbers: 0, 1, 10 through 19, 2, 20 through
     * 29, 3, 30, 31, 4 through 9. For example, _1 is 2131296279 but _2 is 2131296290. Adding an
     * index to _0 therefore gives the wrong field for every suffix except _0 and _1.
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
     * _2 comes right after _19 (2131296289), since "19" sorts before "2" character by character.
     * Its value, 2131296290, is eleven more than _1.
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
     * _30 (2131296302) and _31 (2131296303) sit between _3 and _4 because the comparison reads '3'
     * and then the next character. A loop over these actions needs an explicit table of the
     * fields.
     */
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    /**
     * _9 closes the group at 2131296309. The thirty-two suffixes 0 through 31 fill 2131296278
     * through 2131296309 with no gaps.
     */
    public static final int accessibility_custom_action_9 = 2131296309;
    /**
     * The accrual names take 2131296310 through 2131296317. Only accrualUnits is declared with a
     * literal; the other seven are blank finals set in the static block. A switch over these ids
     * can therefore name only accrualUnits in a case label.
     */
    public static final int accrualBalance;
    public static final int accrualBalanceErrTv;
    public static final int accrualTotal;
    /**
     * accrualTxt (2131296313) and accrualTxt2 (2131296314) are separate fields. The suffix carries
     * no numeric meaning here beyond ordering the names.
     */
    public static final int accrualTxt;
    public static final int accrualTxt2;
    public static final int accrualType;
    /**
     * accrualUnits is the only constant expression among its neighbours, and Java copies its
     * 2131296316 into every class that reads it. If this literal changes, classes compiled against
     * the old value keep the old number until they are recompiled.
     */
    public static final int accrualUnits = 2131296316;
    public static final int accrualUsed;
    /**
     * The digit '0' (48) sorts before uppercase 'B' (66), so action0 (2131296318) comes before
     * actionButton (2131296319) and actionButtons (2131296320).
     */
    public static final int action0 = 2131296318;
    public static final int actionButton = 2131296319;
    public static final int actionButtons = 2131296320;
    /**
     * Every action_ name from here through action_text carries its literal in the declaration. The
     * values run from 2131296321 to 2131296357, and the whole block can be used as case labels.
     */
    public static final int action_absence_filter = 2131296321;
    public static final int action_add = 2131296322;
    public static final int action_apply = 2131296323;
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_chatbot = 2131296331;
    public static final int action_container = 2131296332;
    public static final int action_context_bar = 2131296333;
    public static final int action_divider = 2131296334;
    public static final int action_edit = 2131296335;
    public static final int action_email_my_pass = 2131296336;
    public static final int action_filter = 2131296337;
    public static final int action_image = 2131296338;
    public static final int action_in_out_store = 2131296339;
    /**
     * action_legend (2131296340) and action_legends (2131296341) differ by one trailing letter and
     * by one in value. They are distinct ids, so choosing the wrong spelling compiles but matches
     * a different view.
     */
    public static final int action_legend = 2131296340;
    public static final int action_legends = 2131296341;
    public static final int action_menu = 2131296342;
    public static final int action_menu_divider = 2131296343;
    public static final int action_menu_presenter = 2131296344;
    public static final int action_mode_bar = 2131296345;
    public static final int action_mode_bar_stub = 2131296346;
    public static final int action_mode_close_button = 2131296347;
    public static final int action_notification = 2131296348;
    public static final int action_refresh = 2131296349;
    public static final int action_save = 2131296350;
    public static final int action_schedule_filter = 2131296351;
    public static final int action_schedule_legend = 2131296352;
    public static final int action_schedule_search = 2131296353;
    public static final int action_schedule_share = 2131296354;
    public static final int action_share = 2131296355;
    public static final int action_switch_store = 2131296356;
    public static final int action_text = 2131296357;
    /**
     * actions takes 2131296358, after every action_ name, because 's' (115) sorts after '_' (95).
     */
    public static final int actions = 2131296358;
    /**
     * activityLayout (2131296359) and activityTv (2131296360) are blank finals.
     * activity_chooser_view_content on the next declared line gets 2131296361 because '_' sorts
     * after uppercase 'T'.
     */
    public static final int activityLayout;
    public static final int activityTv;
    public static final int activity_chooser_view_content = 2131296361;
    /**
     * add is 2131296362 and starts the add names. Their layouts are split between the two kinds of
     * field: addPunchLayout (2131296370), addShiftLayout (2131296374) and addSpecialPayLayout
     * (2131296376) are constants, while addBreakLayout and addShiftLocationLayout are blank
     * finals.
     */
    public static final int add = 2131296362;
    public static final int addBreakLayout;
    public static final int addLocationUnitIdTv;
    public static final int addLocationUnitNameTv;
    public static final int addMoreLocationsTv;
    public static final int addNotesBtn;
    public static final int addNotesLayout;
    public static final int addNotesTV;
    /**
     * addPunchLayout is declared as 2131296370, which sits between two static-block values:
     * addNotesTV (2131296369) and addRequestImage (2131296371).
     */
    public static final int addPunchLayout = 2131296370;
    public static final int addRequestImage;
    public static final int addRequestOptionRecyclerView;
    public static final int addRequestRecyclerView;
    public static final int addShiftLayout = 2131296374;
    public static final int addShiftLocationLayout;
    public static final int addSpecialPayLayout = 2131296376;
    public static final int addWorkLocationList;
    /**
     * add_domain (2131296378) follows addWorkLocationList (2131296377) because '_' (95) sorts
     * after uppercase 'W' (87).
     */
    public static final int add_domain = 2131296378;
    public static final int additionalInfoTV;
    public static final int additionalWorkBtn;
    /**
     * address (2131296381) is a constant. addressLayout (2131296382) and address_change_request
     * (2131296383) are blank finals set in the static block.
     */
    public static final int address = 2131296381;
    public static final int addressLayout;
    public static final int address_change_request;
    public static final int adjust_height = 2131296384;
    public static final int adjust_width = 2131296385;
    public static final int advBtn;
    /**
     * The alert names take 2131296387 through 2131296390. The first three are declared constants
     * and alertsRecycler is a blank final, so only the first three can be case labels.
     */
    public static final int alertProgressbar = 2131296387;
    public static final int alertTimerTV = 2131296388;
    public static final int alertTitle = 2131296389;
    public static final int alertsRecycler;
    /**
     * all, allEligibleLocationsTv, allLL and allMonths take 2131296391 through 2131296394 in the
     * order 'E' < 'L' < 'M'. Only allLL is a blank final.
     */
    public static final int all = 2131296391;
    public static final int allEligibleLocationsTv = 2131296392;
    public static final int allLL;
    public static final int allMonths = 2131296394;
    /**
     * The ten altLocation names fill 2131296395 through 2131296404, and all ten are blank finals.
     * None of them can appear as a switch case label; an if chain or a lookup is needed instead.
     */
    public static final int altLocationEditRB;
    public static final int altLocationIdTv;
    public static final int altLocationNameTv;
    public static final int altLocationRadio;
    public static final int altLocationRequestDateTv;
    public static final int altLocationRequestDescTv;
    public static final int altLocationUnitCB;
    public static final int altLocationUnitIdTv;
    public static final int altLocationUnitNameTv;
    public static final int altLocationsTv;
    public static final int always = 2131296405;
    public static final int amPmPicker = 2131296406;
    public static final int animPanel = 2131296407;
    public static final int animationLL;
    public static final int anyDurationLL;
    public static final int anyDurationRadio;
    public static final int anyTimeLL;
    public static final int anyTimeRadio;
    /**
     * appBar (2131296413) and appbar (2131296416) differ only in the case of one letter. Java
     * treats them as two fields with different values, so the exact spelling decides which id a
     * caller gets.
     */
    public static final int appBar = 2131296413;
    public static final int appVersionLayout = 2131296414;
    public static final int app_version_text = 2131296415;
    /**
     * appbar is the blank-final twin of the constant appBar. Its value, 2131296416, lives in the
     * static block.
     */
    public static final int appbar;
    public static final int appbarDivider;
    public static final int applyBtn;
    public static final int approvalDueByEdt;
    /**
     * There are three spellings for version views: appVersionLayout (2131296414), app_version_text
     * (2131296415) and appversion (2131296420). They are ordered by 'V' < '_' < 'v'. Each is its
     * own id.
     */
    public static final int appversion = 2131296420;
    public static final int arrow = 2131296421;
    public static final int arrowImageView = 2131296422;
    public static final int arrowLeftNav;
    public static final int arrowRightNav;
    public static final int ascending = 2131296425;
    public static final int associateDeptTv;
    /**
     * associateId (2131296427) is a blank final, while associateIdLayout (2131296428) is declared
     * as a constant. Code that needs both in one switch can only use the layout as a case label.
     */
    public static final int associateId;
    public static final int associateIdLayout = 2131296428;
    /**
     * From associateLocationEditRB through associateSkillAndCertTv, the values run from 2131296429
     * to 2131296443, and every one is set in the static block.
     */
    public static final int associateLocationEditRB;
    public static final int associateLocationRadio;
    public static final int associateMealWaiverTv;
    public static final int associateMuteForNotificationsTv;
    public static final int associateNameTV;
    public static final int associateOptForEmailTv;
    /**
     * associateOptForPulseTv (2131296435) and associateOptForPulseTvHint (2131296436) are separate
     * ids. The longer name sorts second because the names match up to the shorter one's end.
     */
    public static final int associateOptForPulseTv;
    public static final int associateOptForPulseTvHint;
    public static final int associateOptForPushTv;
    public static final int associateOptForSmsTv;
    public static final int associatePhoneTv;
    public static final int associateRoleTv;
    public static final int associateShiftPatternTv;
    public static final int associateSingleCoverageTv;
    public static final int associateSkillAndCertTv;
    /**
     * async (2131296444) sits between the associate and audit names, because 'y' sorts after 's'
     * and before 'u'.
     */
    public static final int async = 2131296444;
    /**
     * Of the fifteen audit Row names, thirteen are declared constants. The two exceptions,
     * auditActivityRow (2131296449) and auditDeptRow (2131296460), are blank finals. Every audit
     * Tv field is a blank final.
     */
    public static final int auditActionRow = 2131296445;
    public static final int auditActionTv;
    public static final int auditActivityNewTv;
    public static final int auditActivityOldTv;
    public static final int auditActivityRow;
    public static final int auditAmountNewTv;
    public static final int auditAmountOldTv;
    /**
     * auditAmountRow is a constant at 2131296452, just above the blank finals auditAmountNewTv
     * (2131296450) and auditAmountOldTv (2131296451). In each such group the New and Old fields
     * come before their Row, since 'N' < 'O' < 'R'.
     */
    public static final int auditAmountRow = 2131296452;
    public static final int auditButtonLayout;
    public static final int auditByRow = 2131296454;
    public static final int auditByTv;
    public static final int auditCheckBox;
    public static final int auditDateTv;
    public static final int auditDepartmentNewTv;
    public static final int auditDepartmentOldTv;
    /**
     * auditDeptRow is a blank final (2131296460), unlike auditLocationRow, which is declared as
     * 2131296466. A switch on these rows must handle auditDeptRow outside the case labels.
     */
    public static final int auditDeptRow;
    public static final int auditErrorTv;
    public static final int auditHeaderLayout = 2131296462;
    public static final int auditListItem = 2131296463;
    public static final int auditLocationNewTv;
    public static final int auditLocationOldTv;
    public static final int auditLocationRow = 2131296466;
    public static final int auditOnRow = 2131296467;
    public static final int auditOnTv;
    public static final int auditPayCodeNewTv;
    public static final int auditPayCodeOldTv;
    public static final int auditPayCodeRow = 2131296471;
    public static final int auditReasonNewTv;
    public static final int auditReasonOldTv;
    public static final int auditReasonRow = 2131296474;
    public static final int auditSourceRow = 2131296475;
    public static final int auditSourceTv;
    /**
     * auditStatusAllCheckBox (2131296477) and auditCheckBox (2131296456) are both blank finals
     * with different values. The Row between them, auditStatusRow (2131296478), is a constant.
     */
    public static final int auditStatusAllCheckBox;
    public static final int auditStatusRow = 2131296478;
    public static final int auditStatusTv;
    public static final int auditTimeNewTv;
    public static final int auditTimeOldTv;
    public static final int auditTimeRow = 2131296482;
    /**
     * auditTransactionDateRow (2131296483) and auditTransactionTypeRow (2131296484) are constants,
     * while auditTransactionTypeTv (2131296485) is a blank final.
     */
    public static final int auditTransactionDateRow = 2131296483;
    public static final int auditTransactionTypeRow = 2131296484;
    public static final int auditTransactionTypeTv;
    public static final int auditTypeRow = 2131296486;
    public static final int auditTypeTv;
    public static final int auto = 2131296488;
    public static final int availBalanceTv;
    public static final int availDateRangeFromEdt;
    /**
     * In the avail date-range group the Lbl fields are constants and the Edt fields are blank
     * finals: FromEdt 2131296490, FromLbl 2131296491, ToEdt 2131296492, ToLbl 2131296493. The
     * dateRange group further down keeps the same split, with each value exactly 224 higher; for
     * example, dateRangeFromEdt is 2131296714.
     */
    public static final int availDateRangeFromLbl = 2131296491;
    public static final int availDateRangeToEdt;
    public static final int availDateRangeToLbl = 2131296493;
    public static final int availFilterNoneTv;
    public static final int availFilterRecyclerView;
    public static final int availRequestDateTv;
    public static final int availRequestErrorTv;
    public static final int availRequestStatusIV;
    public static final int availRequestSwipeRefreshLayout;
    public static final int availRequestTitle;
    public static final int availWeekTitleTv;
    public static final int availableToCoverLabel = 2131296502;
    public static final int availableToCoverTV = 2131296503;
    public static final int avatar = 2131296504;
    /**
     * avpConflictsDetailsLayout (2131296505) is a blank final. shiftConflictsDetailsLayout
     * (2131297854) is a separate blank final further down.
     */
    public static final int avpConflictsDetailsLayout;
    public static final int back = 2131296506;
    public static final int backBtn;
    /**
     * badgeIdLayoutLayout keeps its doubled suffix as written; it is a constant at 2131296508.
     */
    public static final int badgeIdLayoutLayout = 2131296508;
    /**
     * badgeIdTV (2131296509) and the next field, badgeIdTv (2131296510), differ only in letter
     * case. 'V' (86) sorts before 'v' (118), which is why the uppercase form has the lower number.
     */
    public static final int badgeIdTV;
    /**
     * badgeIdTv is the lowercase-v twin, at 2131296510. Both twins are blank finals, so each must
     * be read through its own name.
     */
    public static final int badgeIdTv;
    public static final int barrier = 2131296511;
    /**
     * The four baseAv/baseTimings names fill 2131296512 through 2131296515. The onCall set
     * (2131296496 to 2131296499) has the same four roles with each value 16 lower.
     */
    public static final int baseAvAddBtn;
    public static final int baseAvHeader;
    public static final int baseAvWindowRV;
    public static final int baseTimings;
    public static final int beginning = 2131296516;
    /**
     * bgBanner through bgSignBanner are blank finals, except bgImg, which is declared as
     * 2131296519.
     */
    public static final int bgBanner;
    public static final int bgBannerStatus;
    public static final int bgImg = 2131296519;
    public static final int bgMissedPunches;
    public static final int bgSignBanner;
    public static final int bidCountTV;
    public static final int birthDate;
    public static final int blockMsg;
    public static final int blocking = 2131296525;
    public static final int bodyLL;
    public static final int bodyTV;
    /**
     * bottom (2131296528) is a constant, bottomBar (2131296529) is a blank final, and bottomLL
     * (2131296530) is a constant again. Neighbouring names do not share a field kind.
     */
    public static final int bottom = 2131296528;
    public static final int bottomBar;
    public static final int bottomLL = 2131296530;
    /**
     * bottomNavigationView (2131296531, constant) and btmNavView (2131296545, blank final) are two
     * different ids.
     */
    public static final int bottomNavigationView = 2131296531;
    public static final int bottom_sheet_recyclerView = 2131296532;
    public static final int breakIV;
    /**
     * The five browser_actions names take 2131296534 through 2131296538, all as declared
     * constants.
     */
    public static final int browser_actions_header_text = 2131296534;
    public static final int browser_actions_menu_item_icon = 2131296535;
    public static final int browser_actions_menu_item_text = 2131296536;
    public static final int browser_actions_menu_items = 2131296537;
    public static final int browser_actions_menu_view = 2131296538;
    public static final int btmDivider;
    /**
     * btmItem1 through btmItem4 take the consecutive constants 2131296540 through 2131296543, so
     * btmItemN equals 2131296539 + N for N from 1 to 4.
     */
    public static final int btmItem1 = 2131296540;
    public static final int btmItem2 = 2131296541;
    public static final int btmItem3 = 2131296542;
    public static final int btmItem4 = 2131296543;
    public static final int btmLayout;
    public static final int btmNavView;
    /**
     * btnCancel (2131296546), cancelBtn (2131296575) and cancel_button (2131296578) are three
     * separate ids.
     */
    public static final int btnCancel;
    public static final int btnCard = 2131296547;
    public static final int btnConfirm = 2131296548;
    public static final int btnHolder = 2131296549;
    public static final int btnLL = 2131296550;
    public static final int btnOk = 2131296551;
    public static final int btnRegister;
    public static final int btnSetting;
    public static final int btnTV;
    public static final int btn_flash = 2131296555;
    public static final int btn_layout = 2131296556;
    /**
     * btn_left (2131296557) and btn_right (2131296558) are blank finals. Their neighbours
     * btn_layout (2131296556) and btn_try_again (2131296559) are constants.
     */
    public static final int btn_left;
    public static final int btn_right;
    public static final int btn_try_again = 2131296559;
    public static final int btnsLL;
    public static final int btnsLeftLL;
    public static final int btnsRightLL;
    public static final int build_version_text = 2131296563;
    /**
     * The button names take 2131296564 through 2131296572. All are constants except buttonLayout
     * (2131296566), which the static block sets.
     */
    public static final int button = 2131296564;
    public static final int buttonImage = 2131296565;
    public static final int buttonLayout;
    public static final int buttonLeft = 2131296567;
    public static final int buttonMid = 2131296568;
    public static final int buttonPanel = 2131296569;
    public static final int buttonRight = 2131296570;
    public static final int buttonText = 2131296571;
    public static final int buttonsLL = 2131296572;
    public static final int callInSickBtn;
    public static final int callSickBtn;
    /**
     * cancelBtn (2131296575) and cancelRemoveBtn (2131296576) are blank finals. cancel_action,
     * cancel_button, cancel_tv and cancel_tv_time (2131296577 to 2131296580) are constants.
     */
    public static final int cancelBtn;
    public static final int cancelRemoveBtn;
    public static final int cancel_action = 2131296577;
    public static final int cancel_button = 2131296578;
    /**
     * cancel_tv (2131296579) and cancel_tv_time (2131296580) have look-alike pairs in ok_tv
     * (2131297493) and ok_tv_time (2131297494), and in skip_tv (2131297887) and skip_tv_time
     * (2131297888). All six are constants.
     */
    public static final int cancel_tv = 2131296579;
    public static final int cancel_tv_time = 2131296580;
    /**
     * cardView1 through cardView7 are blank finals at 2131296581 through 2131296587, so cardViewN
     * equals 2131296580 + N.
     */
    public static final int cardView1;
    public static final int cardView2;
    public static final int cardView3;
    public static final int cardView4;
    public static final int cardView5;
    public static final int cardView6;
    public static final int cardView7;
    /**
     * cardview (2131296588) is a constant and comes after the seven cardViewN fields because
     * lowercase 'v' sorts after uppercase 'V'.
     */
    public static final int cardview = 2131296588;
    /**
     * The nine cb names, from cbApproved to cbTimeOff, take 2131296589 through 2131296597, and all
     * are blank finals.
     */
    public static final int cbApproved;
    public static final int cbBlackOut;
    public static final int cbCancelled;
    public static final int cbDayOff;
    public static final int cbDeclined;
    public static final int cbDepartment;
    public static final int cbEnableDemo;
    public static final int cbEnableFingerprint;
    public static final int cbTimeOff;
    public static final int center = 2131296598;
    public static final int centerCrop = 2131296599;
    public static final int centerInside = 2131296600;
    public static final int center_horizontal = 2131296601;
    public static final int center_vertical = 2131296602;
    public static final int chains = 2131296603;
    public static final int changeProfileImageView;
    public static final int chatHelp = 2131296605;
    public static final int chatMessageET;
    public static final int chatWebView;
    public static final int check;
    /**
     * checkBox (2131296609, constant) and checkbox (2131296615, blank final) differ only in the
     * case of the 'b'. The lowercase form sorts after checkMarkIv (2131296614) because 'b' (98) is
     * greater than 'M' (77).
     */
    public static final int checkBox = 2131296609;
    public static final int checkImage;
    public static final int checkMark;
    public static final int checkMarkAll;
    public static final int checkMarkInd;
    public static final int checkMarkIv;
    /**
     * checkbox is the blank-final twin of checkBox, at 2131296615. Use the exact spelling for the
     * intended view.
     */
    public static final int checkbox;
    public static final int checked = 2131296616;
    /**
     * chip, chip1, chip2, chip3 and chip_group take consecutive constants from 2131296617 to
     * 2131296621. Digits sort before '_', which places the group name last.
     */
    public static final int chip = 2131296617;
    public static final int chip1 = 2131296618;
    public static final int chip2 = 2131296619;
    public static final int chip3 = 2131296620;
    public static final int chip_group = 2131296621;
    public static final int choosePhotoLayout;
    public static final int chooseWPBtn;
    public static final int chooseWPDivider = 2131296624;
    public static final int chronometer = 2131296625;
    public static final int city = 2131296626;
    /**
     * cityEdt, cityEdt1, cityEdt2 and cityInputLayout are blank finals at 2131296627 through
     * 2131296630. The state names (2131297937 to 2131297940) and zip names (2131298525 to
     * 2131298528) follow the same four-name pattern.
     */
    public static final int cityEdt;
    public static final int cityEdt1;
    public static final int cityEdt2;
    public static final int cityInputLayout;
    public static final int clItemStoreScheduleDayView = 2131296631;
    public static final int clearBtn;
    public static final int clearDataInnerLayout = 2131296633;
    public static final int clearDataLayout = 2131296634;
    public static final int clearSearchImg;
    public static final int clear_text = 2131296636;
    public static final int clickerView;
    /**
     * clip_horizontal (2131296638) and clip_vertical (2131296639) are constants placed between the
     * blank finals clickerView and clockBtnHolderL.
     */
    public static final int clip_horizontal = 2131296638;
    public static final int clip_vertical = 2131296639;
    /**
     * The seven clock names, from clockBtnHolderL to clockView1, take 2131296640 through
     * 2131296646, all set in the static block.
     */
    public static final int clockBtnHolderL;
    public static final int clockBtnHolderR;
    public static final int clockButtonsLL;
    public static final int clockLayout;
    /**
     * clockView (2131296644) and clockView1 (2131296645) are two ids. The version without a digit
     * sorts first.
     */
    public static final int clockView;
    public static final int clockView1;
    public static final int closePopupImg;
    public static final int cnfPassword = 2131296647;
    public static final int collapseActionView = 2131296648;
    public static final int collapsingToolbarLayout = 2131296649;
    public static final int completeTV;
    /**
     * confirm_button (2131296651) and btnConfirm (2131296548) are both constants but different
     * ids.
     */
    public static final int confirm_button = 2131296651;
    public static final int conflictsDateTv;
    public static final int conflictsTimeTv;
    public static final int contactAddressLayout;
    public static final int contactAddressTv;
    public static final int contactPhoneLayout;
    public static final int contactTabLayout;
    public static final int contactViewPager;
    public static final int container;
    public static final int containerChild = 2131296660;
    public static final int content = 2131296661;
    public static final int contentPanel = 2131296662;
    public static final int continuous = 2131296663;
    public static final int contractHoursLayout;
    public static final int coordinator = 2131296665;
    public static final int coordinatorLayout_main = 2131296666;
    /**
     * countryEdt, countryEdt1, countryEdt2 and countryEdtt take 2131296667 through 2131296670 as
     * blank finals. countryInputLayout follows at 2131296671.
     */
    public static final int countryEdt;
    public static final int countryEdt1;
    public static final int countryEdt2;
    /**
     * countryEdtt keeps its doubled 't' as written. Being a blank final, its value 2131296670 is
     * read at run time.
     */
    public static final int countryEdtt;
    public static final int countryInputLayout;
    public static final int countryRecyclerView = 2131296672;
    public static final int countryTypeTitle = 2131296673;
    public static final int countsCard = 2131296674;
    public static final int coverFrag = 2131296675;
    public static final int coverRV;
    public static final int coverage = 2131296677;
    /**
     * cropImageView (2131296678) and the six crop_image_menu ids (2131296679 to 2131296684) are
     * all constants.
     */
    public static final int cropImageView = 2131296678;
    public static final int crop_image_menu_crop = 2131296679;
    public static final int crop_image_menu_flip = 2131296680;
    public static final int crop_image_menu_flip_horizontally = 2131296681;
    public static final int crop_image_menu_flip_vertically = 2131296682;
    public static final int crop_image_menu_rotate_left = 2131296683;
    public static final int crop_image_menu_rotate_right = 2131296684;
    public static final int currentShiftCard;
    public static final int custom = 2131296686;
    /**
     * customDurationLL/customDurationRadio (2131296687/2131296688) and
     * customTimeLL/customTimeRadio (2131296690/2131296691) mirror anyDurationLL through
     * anyTimeRadio (2131296409 to 2131296412). The offset is 278 for the Duration pair but 279 for
     * the Time pair, because customPanel takes 2131296689 between them.
     */
    public static final int customDurationLL;
    public static final int customDurationRadio;
    public static final int customPanel = 2131296689;
    public static final int customTimeLL;
    public static final int customTimeRadio;
    public static final int cut = 2131296692;
    public static final int cvDialogCard;
    /**
     * The six daily names take 2131296694 through 2131296699, all as blank finals. dailyNoteRB
     * (2131296696) is paired in name with weeklyNoteRB (2131298498), also a blank final.
     */
    public static final int dailyHoursProfileLayout;
    public static final int dailyHoursTv;
    public static final int dailyNoteRB;
    public static final int dailyNotesByTv;
    public static final int dailyNotesLastUpdatedTv;
    public static final int dailyNotesTv;
    public static final int dark = 2131296700;
    /**
     * dasUrlLayout (2131296701), dasurl (2131296707) and edit_dasurl (2131296881) are three
     * separate constants. The dashboard ids fall between the first two because 'U' < 'h' < 'u'.
     */
    public static final int dasUrlLayout = 2131296701;
    public static final int dashboardCB;
    public static final int dashboardDivider;

    // View id constants; the ids listed here run from the dashboard views to the list chips.
    public static final int dashboardImageView;
    /**
     * The five dashboard ids span 2131296702 through 2131296706, and every one is a blank final.
     */
    public static final int dashboardLayout;
    public static final int dashboardTextView;
    public static final int dasurl = 2131296707;
    public static final int dataCard = 2131296708;
    public static final int dateErrorTv = 2131296709;
    public static final int datePH = 2131296710;
    public static final int datePickerContainer = 2131296711;
    /**
     * datePickerDialogMandatoryIv/datePickerDialogTitleTV (2131296712/2131296713) parallel
     * timePickerDialogMandatoryIv/timePickerDialogTitleTV (2131298163/2131298164). All four are
     * constants.
     */
    public static final int datePickerDialogMandatoryIv = 2131296712;
    public static final int datePickerDialogTitleTV = 2131296713;
    /**
     * dateRangeFromEdt (2131296714) and dateRangeToEdt (2131296716) are blank finals, while their
     * Lbl partners are constants at 2131296715 and 2131296717.
     */
    public static final int dateRangeFromEdt;
    public static final int dateRangeFromLbl = 2131296715;
    public static final int dateRangeToEdt;
    public static final int dateRangeToLbl = 2131296717;
    public static final int dateTV;
    public static final int date_picker_actions = 2131296719;
    public static final int dateofBirthLayout;
    public static final int dateofHireLayout = 2131296721;
    /**
     * day1 through day7 are constants at 2131296722 through 2131296728, so dayN equals 2131296721
     * + N.
     */
    public static final int day1 = 2131296722;
    public static final int day2 = 2131296723;
    public static final int day3 = 2131296724;
    public static final int day4 = 2131296725;
    public static final int day5 = 2131296726;
    public static final int day6 = 2131296727;
    public static final int day7 = 2131296728;
    public static final int dayLabelLL;
    public static final int dayListTV;
    public static final int dayOffDescTv;
    public static final int dayOffDetailsLayout;
    /**
     * In the dayOff form, each InputLayout is followed at once by its TextField. For example, the
     * Duration pair is 2131296733/2131296734 and the EndDate pair is 2131296735/2131296736; the
     * layouts are constants and the text fields are blank finals.
     */
    public static final int dayOffDurationInputLayout = 2131296733;
    public static final int dayOffDurationTextField;
    public static final int dayOffEndDateInputLayout = 2131296735;
    public static final int dayOffEndDateTextField;
    public static final int dayOffLayout;
    public static final int dayOffNotesLayout;
    /**
     * dayOffStartDateInputLayout breaks the dayOff pattern: it is a blank final (2131296739), even
     * though the Duration and EndDate input layouts are constants.
     */
    public static final int dayOffStartDateInputLayout;
    public static final int dayOffStartDateTextField;
    public static final int dayOffTitleTv;
    public static final int dayOffTypeEdt;
    public static final int daySelectionSwitch;
    /**
     * daySwitch1 through daySwitch7 are blank finals at 2131296744 through 2131296750, directly
     * after daySelectionSwitch (2131296743). nonWorkingDaySwitch counts from 0 instead.
     */
    public static final int daySwitch1;
    public static final int daySwitch2;
    public static final int daySwitch3;
    public static final int daySwitch4;
    public static final int daySwitch5;
    public static final int daySwitch6;
    public static final int daySwitch7;
    public static final int dayTV;
    public static final int daysLL;
    public static final int daysMS;
    public static final int daysOfMonthPicker = 2131296754;
    public static final int daysPicker = 2131296755;
    /**
     * de_DE is a plain int (2131296756). Nothing in this class maps it to a text value.
     */
    public static final int de_DE = 2131296756;
    public static final int declineTV;
    public static final int decor_content_parent = 2131296758;
    /**
     * The six decrement names take 2131296759 through 2131296764. Each one is exactly 300 below
     * its increment partner; for example, incrementDay is 2131297059. That offset is only a
     * consequence of how the names sort, and this class does not guarantee it.
     */
    public static final int decrementDay = 2131296759;
    public static final int decrementHour = 2131296760;
    public static final int decrementMinute = 2131296761;
    public static final int decrementMonth = 2131296762;
    public static final int decrementPostStamp = 2131296763;
    public static final int decrementYear = 2131296764;
    public static final int default_activity_button = 2131296765;
    public static final int deleteBtn;
    public static final int departmentLayout = 2131296767;
    public static final int departmentTv;
    public static final int deptPH = 2131296769;
    public static final int descending = 2131296770;
    public static final int descriptionLayout = 2131296771;
    /**
     * deselectReqStatus (2131296772) and deselectReqType (2131296773) are blank finals.
     */
    public static final int deselectReqStatus;
    public static final int deselectReqType;
    /**
     * The five design_ ids take 2131296774 through 2131296778, all as constants.
     */
    public static final int design_bottom_sheet = 2131296774;
    public static final int design_menu_item_action_area = 2131296775;
    public static final int design_menu_item_action_area_stub = 2131296776;
    public static final int design_menu_item_text = 2131296777;
    public static final int design_navigation_view = 2131296778;
    public static final int destStoreStatusTv;
    /**
     * In the details group each InputLayout comes just before its TextField. For example,
     * detailsApprByInputLayout is 2131296780 and detailsApprByTextField is 2131296781. All
     * TextFields are blank finals.
     */
    public static final int detailsApprByInputLayout;
    public static final int detailsApprByTextField;
    public static final int detailsApprNotesInputLayout;
    public static final int detailsApprNotesTextField;
    public static final int detailsBalanceInputLayout;
    public static final int detailsBalanceTextField;
    public static final int detailsDueDateInputLayout;
    public static final int detailsDueDateTextField;
    public static final int detailsLayout = 2131296788;
    public static final int detailsMyNotesInputLayout;
    public static final int detailsMyNotesTextField;
    public static final int detailsReasonInputLayout;
    public static final int detailsReasonTextField;
    /**
     * detailsReqByInputLayout (2131296793) and detailsStatusInputLayout (2131296796) are the only
     * details input layouts declared as constants. The others, such as detailsReasonInputLayout at
     * 2131296791, come from the static block.
     */
    public static final int detailsReqByInputLayout = 2131296793;
    public static final int detailsReqByTextField;
    public static final int detailsScrollView = 2131296795;
    public static final int detailsStatusInputLayout = 2131296796;
    public static final int detailsStatusTextField;
    public static final int detailsView;
    public static final int deviceDetailsLayout = 2131296799;
    public static final int deviceIdLayout = 2131296800;
    public static final int deviceIdTv;
    public static final int dialogCardView = 2131296802;
    /**
     * The dialog names from dialogCheckMarkIv (2131296803) to dialogText (2131296809) are blank
     * finals. The exceptions are dialogNotesCardView (2131296805) and the earlier dialogCardView
     * (2131296802), which are constants.
     */
    public static final int dialogCheckMarkIv;
    public static final int dialogErrorTv;
    public static final int dialogNotesCardView = 2131296805;
    public static final int dialogRecyclerView;
    public static final int dialogSearchEditText;
    public static final int dialogSearchLayout;
    public static final int dialogText;
    public static final int dialogTypeIV = 2131296810;
    public static final int dialog_button = 2131296811;
    public static final int dimensions = 2131296812;
    public static final int direct = 2131296813;
    public static final int disableHome = 2131296814;
    public static final int dislikeBtn;
    public static final int distanceToStoreTV;
    public static final int divider;
    public static final int domainLayout = 2131296818;
    public static final int domainList = 2131296819;
    public static final int domainkey = 2131296820;
    public static final int doneBtn = 2131296821;
    /**
     * dot1, dot2 and dot3 are constants at 2131296822, 2131296823 and 2131296824.
     */
    public static final int dot1 = 2131296822;
    public static final int dot2 = 2131296823;
    public static final int dot3 = 2131296824;
    public static final int downArrow;
    public static final int dragDropRecycler = 2131296826;
    public static final int dropdown_menu = 2131296827;
    public static final int dtSelector = 2131296828;
    public static final int dummyNavMenu;
    public static final int dummyTimeView;
    public static final int durationClicker;
    public static final int durationPicker;
    /**
     * durationPickerCancelTV (2131296833) and durationPickerOkTV (2131296836) are blank finals.
     * The snake-case durationPicker_cancel_tv (2131296837) and durationPicker_ok_tv (2131296838)
     * are constants with different values.
     */
    public static final int durationPickerCancelTV;
    public static final int durationPickerContainer = 2131296834;
    public static final int durationPickerLL;
    public static final int durationPickerOkTV;
    /**
     * The durationPicker_ names take 2131296837 through 2131296843 and all are constants. They
     * sort after the camel-case names because '_' (95) is greater than the uppercase letters.
     */
    public static final int durationPicker_cancel_tv = 2131296837;
    public static final int durationPicker_ok_tv = 2131296838;
    public static final int durationPicker_requestTypeMandatoryIv = 2131296839;
    public static final int durationPicker_requestTypeTitle = 2131296840;
    public static final int durationPicker_saveImageView = 2131296841;
    public static final int durationPicker_skip_tv = 2131296842;
    public static final int durationPicker_verticalDivider = 2131296843;
    /**
     * The fifteen ec1 names fill 2131296844 through 2131296858. All are blank finals except
     * ec1Text.
     */
    public static final int ec1AddressLayout;
    public static final int ec1AdsLayout;
    public static final int ec1Email;
    public static final int ec1EmailEdt;
    public static final int ec1EmailEdtlayout;
    public static final int ec1EmailLayout;
    public static final int ec1FragLayout;
    public static final int ec1Layout;
    public static final int ec1NameLayout;
    public static final int ec1OfficePhone;
    public static final int ec1PhoneLayout;
    public static final int ec1Relation;
    public static final int ec1RelationLayout;
    /**
     * ec1Text is the only ec1 constant, at 2131296857. ec2 has no Text name.
     */
    public static final int ec1Text = 2131296857;
    /**
     * ec1officePhoneLayout has a lowercase 'o', unlike ec2OfficePhoneLayout. A lowercase letter
     * sorts after 'T', so this field comes last in its group at 2131296858, instead of next to
     * ec1OfficePhone (2131296853).
     */
    public static final int ec1officePhoneLayout;
    /**
     * ec2 values equal the ec1 value plus 15 from AddressLayout through OfficePhone; for example,
     * 2131296844 + 15 = 2131296859. After that the offset becomes 16: ec1PhoneLayout is 2131296854
     * and ec2PhoneLayout is 2131296870. The shift comes from ec2OfficePhoneLayout sorting into the
     * middle of its group.
     */
    public static final int ec2AddressLayout;
    public static final int ec2AdsLayout;
    public static final int ec2Email;
    public static final int ec2EmailEdt;
    public static final int ec2EmailEdtlayout;
    public static final int ec2EmailLayout;
    public static final int ec2FragLayout;
    public static final int ec2Layout;
    public static final int ec2NameLayout;
    public static final int ec2OfficePhone;
    /**
     * ec2OfficePhoneLayout is 2131296869, one after ec2OfficePhone, because its capital 'O' keeps
     * it next to that name.
     */
    public static final int ec2OfficePhoneLayout;
    public static final int ec2PhoneLayout;
    public static final int ec2Relation;
    public static final int ec2RelationLayout;
    /**
     * ecFragmentLayout (2131296873) sorts after every ec1 and ec2 name, because 'F' (70) is
     * greater than the digits.
     */
    public static final int ecFragmentLayout;
    public static final int editBtn;
    public static final int editContactTv;
    public static final int editNotesBtn;
    public static final int editNotificationsTv;
    public static final int editPreferencesTv;
    public static final int editSlidingCellView;
    public static final int editText;
    /**
     * The seven edit_ ids take 2131296881 through 2131296887, all constants. edit_registrationcode
     * and edit_serverurl differ from registrationcode (2131297678) and serverurl (2131297850) by
     * different amounts, so neither id can be derived from the other.
     */
    public static final int edit_dasurl = 2131296881;
    public static final int edit_menu_item = 2131296882;
    public static final int edit_proxy_port = 2131296883;
    public static final int edit_proxy_url = 2131296884;
    public static final int edit_query = 2131296885;
    public static final int edit_registrationcode = 2131296886;
    public static final int edit_serverurl = 2131296887;
    public static final int effectiveDateEt;
    public static final int emailField;
    public static final int emailLogInnerLayout = 2131296890;
    public static final int emailLogLayout = 2131296891;
    /**
     * emailNotificationsCb (2131296892) is a blank final and emailNotificationsTv (2131296893) is
     * a constant. For push, both the Cb and the Tv are constants; for sms, the Cb is a blank final
     * and the Tv is a constant.
     */
    public static final int emailNotificationsCb;
    public static final int emailNotificationsTv = 2131296893;
    public static final int emailPassEt;
    /**
     * email_change_request is one of six *_request fields, and all six are blank finals. The
     * others are address_change_request, phone_change_request, meal_waiver_request,
     * mute_notifications_request and notifications_pref_request. None of them can be a switch case
     * label.
     */
    public static final int email_change_request;
    /**
     * emaillEdt (2131296896) and emaillEdtlayout (2131296897) keep their doubled 'l' as written.
     * Both are blank finals.
     */
    public static final int emaillEdt;
    public static final int emaillEdtlayout;
    public static final int emergencyContactTv1;
    public static final int emergencyContactTv2;
    /**
     * en_US (2131296900) is an ordinary int like the other underscore names.
     */
    public static final int en_US = 2131296900;
    public static final int end = 2131296901;
    public static final int endDateEdt;
    public static final int endOfGrid = 2131296903;
    public static final int endOfRow = 2131296904;
    /**
     * endSpace, endTimeClicker, endTimeET and endTimeIL are blank finals at 2131296905 through
     * 2131296908. The startTime names mirror them 25 higher; for example, startTimeClicker is
     * 2131297931.
     */
    public static final int endSpace;
    public static final int endTimeClicker;
    public static final int endTimeET;
    public static final int endTimeIL;
    /**
     * endTimePH is the only constant among the endTime names, at 2131296909. startTimePH plays the
     * same role at 2131296909 + 25 = 2131297934.
     */
    public static final int endTimePH = 2131296909;
    public static final int endTimeTV;
    public static final int end_padder = 2131296911;
    public static final int enterAlways = 2131296912;
    public static final int enterAlwaysCollapsed = 2131296913;
    public static final int errorTV;
    public static final int es_ES = 2131296915;
    public static final int es_MX = 2131296916;
    /**
     * The nine ess names take 2131296917 through 2131296925, all as blank finals. They sort after
     * es_ES and es_MX because 's' (115) is greater than '_'.
     */
    public static final int essAbsenceCalendarView;
    public static final int essAddress1;
    public static final int essAddress2;
    public static final int essContactLayout;
    public static final int essName1;
    public static final int essName2;
    public static final int essPhone1;
    public static final int essPhone2;
    public static final int essTimeCardCalendarView;
    /**
     * The thirteen et names take 2131296926 through 2131296938, all as blank finals. The ti names
     * cannot be reached by a fixed offset: tiChatUrl minus etChatUrl is 1209, but tiUserId minus
     * etUserId is 1206, because ti has no Note, SearchText or StartDate names.
     */
    public static final int etChatUrl;
    public static final int etDomain;
    public static final int etEmail;
    public static final int etKernelUrl;
    public static final int etLanguage;
    public static final int etLatitude;
    public static final int etLongitude;
    public static final int etNote;
    public static final int etPassword;
    public static final int etRwsUrl;
    public static final int etSearchText;
    public static final int etStartDate;
    public static final int etUserId;
    public static final int exitUntilCollapsed = 2131296939;
    public static final int expandBtn;
    public static final int expandIndicator;
    public static final int expand_activities_button = 2131296942;
    public static final int expandableLL;
    public static final int expanded_menu = 2131296944;
    /**
     * fab (2131296945), faceOverlay (2131296946) and fade (2131296947) are constants.
     */
    public static final int fab = 2131296945;
    public static final int faceOverlay = 2131296946;
    public static final int fade = 2131296947;
    public static final int faqBtn = 2131296948;
    public static final int favouriteIndicator;
    public static final int feedbackBtn;
    /**
     * fill_horizontal (2131296952) and fill_vertical (2131296953) come before filled (2131296954)
     * because '_' (95) sorts before 'e' (101).
     */
    public static final int fill = 2131296951;
    public static final int fill_horizontal = 2131296952;
    public static final int fill_vertical = 2131296953;
    public static final int filled = 2131296954;
    public static final int fillerCard = 2131296955;
    public static final int filter = 2131296956;
    /**
     * In the filter names, constants and blank finals alternate. filter (2131296956),
     * filterRelativeLayout (2131296963), filterText (2131296965) and filterTextTo (2131296969) are
     * constants; the rest come from the static block.
     */
    public static final int filterBtn;
    public static final int filterByTypeAllTv;
    public static final int filterCheckBox;
    public static final int filterImageView;
    public static final int filterLL;
    public static final int filterList;
    public static final int filterRelativeLayout = 2131296963;
    public static final int filterStatusRecyclerView;
    public static final int filterText = 2131296965;
    public static final int filterTextEndDate;
    public static final int filterTextStartDate;
    public static final int filterTextTV;
    public static final int filterTextTo = 2131296969;
    public static final int filterTv;
    public static final int filterTypeRecyclerView;
    public static final int filterView;
    public static final int findWorkTV;
    public static final int fingerprint_description = 2131296974;
    public static final int fingerprint_icon = 2131296975;
    public static final int fingerprint_status = 2131296976;
    public static final int firstMonth = 2131296977;
    public static final int fitCenter = 2131296978;
    public static final int fitToContents = 2131296979;
    public static final int fixed = 2131296980;
    /**
     * flCalendar through flFragmentSpace are blank finals at 2131296981 through 2131296984.
     * flLandingSpace (2131296985) is a constant.
     */
    public static final int flCalendar;
    public static final int flClockStateBackground;
    public static final int flDayFrame;
    public static final int flFragmentSpace;
    public static final int flLandingSpace = 2131296985;
    /**
     * The four floating ids take 2131296986 through 2131296989, all as blank finals.
     */
    public static final int floatingMenuOptions;
    public static final int floatingNewMessage;
    public static final int floatingRecordMessage;
    public static final int floatingSendMessage;
    public static final int forever = 2131296990;
    /**
     * fr, fr_CA and fr_FR are constants at 2131296991, 2131296992 and 2131296993. The bare name
     * sorts first because it is a prefix of the other two.
     */
    public static final int fr = 2131296991;
    public static final int fr_CA = 2131296992;
    public static final int fr_FR = 2131296993;
    /**
     * Every from name has a to partner exactly 1192 higher; for example, toClicker is 2131296994 +
     * 1192 = 2131298186. The partners also share their field kind, so fromClicker and toClicker
     * are both blank finals.
     */
    public static final int fromClicker;
    /**
     * fromDateET (2131296995) and fromDateIL (2131296996) are both constants. In the Duration and
     * Time groups only the IL name is a constant.
     */
    public static final int fromDateET = 2131296995;
    public static final int fromDateIL = 2131296996;
    /**
     * fromDurationET (2131296997) is a blank final, while fromDurationIL (2131296998) is declared.
     */
    public static final int fromDurationET;
    public static final int fromDurationIL = 2131296998;
    /**
     * fromTimeClicker (2131296999) and fromTimeET (2131297000) are blank finals, and the count
     * crosses 2131297000 between them. fromTimeIL (2131297001) is a constant.
     */
    public static final int fromTimeClicker;
    public static final int fromTimeET;
    public static final int fromTimeIL = 2131297001;
    public static final int front = 2131297002;
    /**
     * ghost_view (2131297003) and ghost_view_holder (2131297004) are constants.
     */
    public static final int ghost_view = 2131297003;
    public static final int ghost_view_holder = 2131297004;
    public static final int gone = 2131297005;
    public static final int graphLabelLL;
    public static final int graphsLL;
    public static final int group_divider = 2131297008;
    public static final int groups = 2131297009;
    public static final int guide = 2131297010;
    public static final int handPointer = 2131297011;
    /**
     * headeTitleTv keeps its spelling as written. Uppercase 'T' sorts before 'r', so it takes
     * 2131297012, just before header (2131297013).
     */
    public static final int headeTitleTv;
    public static final int header = 2131297013;
    public static final int headerActualDurationTv;
    public static final int headerLL;
    public static final int headerLayout = 2131297016;
    public static final int headerRL = 2131297017;
    public static final int headerScheduleDurationTv;
    public static final int headerShiftDateTv;
    public static final int headerTV;
    public static final int helpOptionHeaderTV;
    public static final int helpOptionTV;
    public static final int helpTV;
    public static final int hideable = 2131297024;
    public static final int hireDate;
    /**
     * holidayHoursButtonLayout, holidayHoursRow and holidayHoursTv take 2131297026 through
     * 2131297028, all as blank finals.
     */
    public static final int holidayHoursButtonLayout;
    public static final int holidayHoursRow;
    public static final int holidayHoursTv;
    public static final int home = 2131297029;
    public static final int homeAsUp = 2131297030;
    /**
     * homeCountTV (2131297031) and homeImg (2131297034) are blank finals. nonHomeCountTV
     * (2131297411) is also a blank final, but nonHomeImg (2131297412) is a constant.
     */
    public static final int homeCountTV;
    public static final int homeEdt;
    public static final int homeEdtlayout;
    public static final int homeImg;
    public static final int homeStoreStatusLbl;
    public static final int homeStoreStatusRow;
    public static final int horizontal = 2131297037;
    public static final int hoursPicker = 2131297038;
    public static final int hoursTotalLayout = 2131297039;
    public static final int hrsAvailableInfoBar;
    public static final int hsSchedule;
    /**
     * ib_back_navigation, ib_bio_matric and ib_setting are constants at 2131297042 through
     * 2131297044. ib_bio_matric keeps its spelling as written.
     */
    public static final int ib_back_navigation = 2131297042;
    public static final int ib_bio_matric = 2131297043;
    public static final int ib_setting = 2131297044;
    public static final int ic_add_location_black = 2131297045;
    /**
     * icon (2131297046), iconIV (2131297047), icon_group (2131297048) and icon_only (2131297049)
     * are ordered by the rule that 'I' sorts before '_'.
     */
    public static final int icon = 2131297046;
    public static final int iconIV = 2131297047;
    public static final int icon_group = 2131297048;
    public static final int icon_only = 2131297049;
    public static final int ifRoom = 2131297050;
    public static final int ilSearchView;
    /**
     * imageView2 (2131297054) is a constant, but imageView3 (2131297055) is a blank final, so the
     * numbered siblings cannot all be case labels.
     */
    public static final int image = 2131297052;
    public static final int imageView = 2131297053;
    public static final int imageView2 = 2131297054;
    public static final int imageView3;
    public static final int img_plus = 2131297056;
    public static final int inProgressSignLayout;
    public static final int inStoreIndicator;
    /**
     * The six increment names take 2131297059 through 2131297064, each one 300 above its decrement
     * partner, with units in the same order: Day, Hour, Minute, Month, PostStamp, Year.
     */
    public static final int incrementDay = 2131297059;
    public static final int incrementHour = 2131297060;
    public static final int incrementMinute = 2131297061;
    public static final int incrementMonth = 2131297062;
    public static final int incrementPostStamp = 2131297063;
    public static final int incrementYear = 2131297064;
    public static final int indLL;
    public static final int info = 2131297066;
    public static final int initialsLayout;
    public static final int initialsTV;
    public static final int instructionPanel = 2131297069;
    public static final int instructionText = 2131297070;
    public static final int invisible = 2131297071;
    public static final int italic = 2131297072;
    public static final int itemLL = 2131297073;
    public static final int itemName;
    public static final int itemRL = 2131297075;
    public static final int item_touch_helper_previous_elevation = 2131297076;
    /**
     * The iv names run from ivAbsenceDot (2131297077) to iv_tick (2131297123). Only ivCloseIcon,
     * ivEvent, ivIcon, ivNotificationBadge, ivPopupImage, ivQRBracket, ivSusan, ivTaskIcon, the
     * ivWeekStar names and iv_tick carry literals.
     */
    public static final int ivAbsenceDot;
    public static final int ivArrow;
    public static final int ivAvailabilityStatus;
    public static final int ivClockState;
    public static final int ivCloseIcon = 2131297081;
    public static final int ivCollapseExpand;
    public static final int ivCorner;
    public static final int ivDayOffExpandBtn;
    public static final int ivDayStatus;
    public static final int ivEvent = 2131297086;
    public static final int ivExpandBtn;
    public static final int ivHideShowPreview;
    public static final int ivIcon = 2131297089;
    public static final int ivMandatory;
    public static final int ivMessagesAvailable;
    public static final int ivMidnightShift;
    public static final int ivNext;
    public static final int ivNextMonth;
    public static final int ivNonHomeStoreAssociate;
    public static final int ivNotificationBadge = 2131297096;
    public static final int ivPopupImage = 2131297097;
    public static final int ivPrevMonth;
    public static final int ivPrevious;
    public static final int ivProfileImage;
    public static final int ivProfilePic;
    public static final int ivQRBracket = 2131297102;
    public static final int ivScheduleToday;
    public static final int ivSelectedDate;
    public static final int ivSendEmail;
    public static final int ivShiftAlert;
    public static final int ivSusan = 2131297107;
    public static final int ivTaskIcon = 2131297108;
    public static final int ivToday;
    public static final int ivWeek;
    /**
     * ivWeekNo1 through ivWeekNo6 are blank finals at 2131297111 through 2131297116. Each
     * ivWeekStarN is exactly 6 higher; for example, ivWeekStar1 is 2131297117.
     */
    public static final int ivWeekNo1;
    public static final int ivWeekNo2;
    public static final int ivWeekNo3;
    public static final int ivWeekNo4;
    public static final int ivWeekNo5;
    public static final int ivWeekNo6;
    /**
     * ivWeekStar1 through ivWeekStar6 are constants, unlike their ivWeekNo partners. A switch may
     * list the Star ids as case labels but not the No ids.
     */
    public static final int ivWeekStar1 = 2131297117;
    public static final int ivWeekStar2 = 2131297118;
    public static final int ivWeekStar3 = 2131297119;
    public static final int ivWeekStar4 = 2131297120;
    public static final int ivWeekStar5 = 2131297121;
    public static final int ivWeekStar6 = 2131297122;
    public static final int iv_tick = 2131297123;
    /**
     * label (2131297124) and label_container (2131297126) are constants; labelText (2131297125)
     * between them is a blank final.
     */
    public static final int label = 2131297124;
    public static final int labelText;
    public static final int label_container = 2131297126;
    public static final int labeled = 2131297127;
    public static final int languageKey = 2131297128;
    public static final int languageLayout = 2131297129;
    public static final int languageList = 2131297130;
    public static final int languageSelector = 2131297131;
    public static final int largeLabel = 2131297132;
    public static final int latLongLL;
    /**
     * leavePolicyCardView, leavePolicyCloseBtn and leavePolicyWebView are constants at 2131297134
     * through 2131297136.
     */
    public static final int leavePolicyCardView = 2131297134;
    public static final int leavePolicyCloseBtn = 2131297135;
    public static final int leavePolicyWebView = 2131297136;
    public static final int left = 2131297137;
    public static final int leftLL;
    public static final int legend = 2131297139;
    /**
     * legendIcon, legendLayout and legendText are blank finals at 2131297140 through 2131297142,
     * between the constant legend (2131297139) and the constant legendText1.
     */
    public static final int legendIcon;
    public static final int legendLayout;
    public static final int legendText;
    /**
     * legendText1 through legendText7 are constants at 2131297143 through 2131297149, so
     * legendTextN equals 2131297142 + N. The un-numbered legendText, at 2131297142, is a blank
     * final.
     */
    public static final int legendText1 = 2131297143;
    public static final int legendText2 = 2131297144;
    public static final int legendText3 = 2131297145;
    public static final int legendText4 = 2131297146;
    public static final int legendText5 = 2131297147;
    public static final int legendText6 = 2131297148;
    public static final int legendText7 = 2131297149;
    public static final int legendsLL;
    /**
     * lib_version (2131297151), lib_version_text (2131297152) and libversionLayout (2131297153)
     * are three constants with different spellings.
     */
    public static final int lib_version = 2131297151;
    public static final int lib_version_text = 2131297152;
    public static final int libversionLayout = 2131297153;
    public static final int light = 2131297154;
    public static final int likeBtn;
    /**
     * line1 is 2131297156 and line3 is 2131297157. No line2 exists, so numbered lookups must not
     * assume a step between them.
     */
    public static final int line1 = 2131297156;
    public static final int line3 = 2131297157;
    /**
     * linearLayout (2131297158) is a blank final, while linearLayout3 (2131297159) is a constant.
     */
    public static final int linearLayout;
    public static final int linearLayout3 = 2131297159;
    public static final int listHolder;
    public static final int listMode = 2131297161;
    public static final int listRecycler;
    public static final int list_item = 2131297163;
    /**
     * ll is a constant at 2131297164 and sorts before every llX name.
     */
    public static final int ll = 2131297164;
    public static final int llAboutUs;
    public static final int llAll;
    public static final int llApprovedCheck;
    public static final int llAssociateView = 2131297168;
    public static final int llBlackOutCheck;
    public static final int llCancelReset = 2131297170;
    public static final int llCancelledCheck;
    /**
     * llChip is a constant at 2131297172. The next value, 2131297173, belongs to llClockInClockOut
     * and is set in the static block.
     */
    public static final int llChip = 2131297172;

    // Resource ids of layout views.
    public static final int llClockInClockOut;

    /**
     * llDateView is a constant at 2131297174, between two blank-final groups.
     */
    public static final int llDateView = 2131297174;

    /**
     * llDay0 through llDay6 are blank finals at 2131297175 through 2131297181. The tvDay0 to
     * tvDay6 ids sit exactly 1086 higher; for example, tvDay0 is 2131298261.
     */
    public static final int llDay0;

    public static final int llDay1;

    public static final int llDay2;

    public static final int llDay3;

    public static final int llDay4;

    public static final int llDay5;

    public static final int llDay6;

    /**
     * The six llXCheck names (Approved, BlackOut, Cancelled, DayOff, Declined, TimeOff) are blank
     * finals, just like the cb fields with the same stems. The matching tv ids, such as tvApproved
     * (2131298231), are constants.
     */
    public static final int llDayOffCheck;

    public static final int llDayOffHeader;

    public static final int llDeclinedCheck;

    public static final int llDepartment;

    public static final int llDeviceMessages;

    public static final int llDialog;

    public static final int llDialogContainer;

    public static final int llDynamicList;

    public static final int llEmail;

    public static final int llEnableFingerprint;

    public static final int llEventPopup = 2131297192;

    public static final int llExpandCollapse;

    public static final int llGiveAway;

    public static final int llHeader;

    public static final int llMainClockView;

    public static final int llMandatory;

    public static final int llMonthCalendarView;

    public static final int llMonthPickerMonthYear;

    public static final int llMuteToggle = 2131297200;

    public static final int llPreviewClicker;

    public static final int llPreviewGraphTable;

    public static final int llPrintDetails;

    public static final int llPrintSummary;

    public static final int llProgressBar;

    public static final int llPulse;

    public static final int llPulseField;

    public static final int llRegisterLayout;

    public static final int llRemoveSyncCalendar;

    public static final int llRequestAdditionalWork;

    public static final int llRetry;

    public static final int llSMSSchedule;

    public static final int llScheduleProfilePic;

    public static final int llShortcutsForSettingAllDays;

    public static final int llSigning = 2131297215;

    public static final int llStoreMessages;

    public static final int llSwap;

    public static final int llSyncCalendar;

    public static final int llTakeScheduleScreenshot;

    public static final int llTimeOffCheck;

    public static final int llTimeOffsDynamicList;

    public static final int llTimeWithIcon = 2131297222;

    public static final int llViewObject;

    public static final int llWeekNavigationView;

    public static final int llWeekNo;

    public static final int llWeekStar;

    /**
     * llWidraw (2131297227), ll_proxy (2131297228) and llwithdraw (2131297229) are ordered by 'W'
     * < '_' < 'w'. llWidraw and llwithdraw keep their spellings and are different ids.
     */
    public static final int llWidraw;

    public static final int ll_proxy = 2131297228;

    /**
     * llwithdraw is a blank final at 2131297229. It follows the constant ll_proxy.
     */
    public static final int llwithdraw;

    /**
     * loadingIndicator, loadingIndicatorPref, loadingPH and loadingText are blank finals at
     * 2131297230 through 2131297233.
     */
    public static final int loadingIndicator;

    public static final int loadingIndicatorPref;

    public static final int loadingPH;

    public static final int loadingText;

    /**
     * loadingTextPref is a constant (2131297234), although loadingIndicatorPref (2131297231) is
     * not.
     */
    public static final int loadingTextPref = 2131297234;

    /**
     * locationAsOf (2131297235) is a blank final, while requestAsOf (2131297690) is a constant. Of
     * the location input layouts, only locationCommentInputLayout (2131297238) is a constant; the
     * request input layouts follow the same split.
     */
    public static final int locationAsOf;

    public static final int locationButtonsLayout = 2131297236;

    public static final int locationCommentEdt;

    public static final int locationCommentInputLayout = 2131297238;

    public static final int locationContainer = 2131297239;

    public static final int locationDescEdt;

    public static final int locationDescInputLayout;

    public static final int locationFromDateEdt;

    public static final int locationFromDateInputLayout;

    public static final int locationHeaderLayout;

    public static final int locationLL;

    public static final int locationLayout = 2131297246;

    public static final int locationRadioGroup;

    public static final int locationStatusLayout;

    /**
     * locationTV (2131297249) and locationTv (2131297252) are separate ids. Uppercase 'V' sorts
     * before 'o' of locationToDateEdt (2131297250), while lowercase 'v' sorts after it.
     */
    public static final int locationTV;

    public static final int locationToDateEdt;

    public static final int locationToDateInputLayout;

    /**
     * locationTv is a constant at 2131297252, while its uppercase twin locationTV is a blank
     * final.
     */
    public static final int locationTv = 2131297252;

    /**
     * loginWV (2131297253) is a blank final and login_webview (2131297254) is a constant.
     */
    public static final int loginWV;

    public static final int login_webview = 2131297254;

    public static final int logout = 2131297255;

    public static final int logsScrollView;

    public static final int mainContent = 2131297257;

    public static final int mainLL;

    public static final int mainRL;

    public static final int managerId;

    public static final int managerIdLayout;

    public static final int managerLayout = 2131297262;

    public static final int managerOverrideBtn = 2131297263;

    public static final int managerTv;

    public static final int manualCodeLayout = 2131297265;

    public static final int manualProductKeyBtn = 2131297266;

    public static final int markTv = 2131297267;

    /**
     * In the marker names, markerAttributeHeader (2131297268), markerDetailHeaderLL (2131297272)
     * and markerDetailLL (2131297273) are constants. All the TV, Image and PriorityLL names are
     * blank finals.
     */
    public static final int markerAttributeHeader = 2131297268;

    public static final int markerAttributeTV;

    public static final int markerAttributeValueTV;

    public static final int markerDescTV;

    public static final int markerDetailHeaderLL = 2131297272;

    public static final int markerDetailLL = 2131297273;

    public static final int markerIdTV;

    public static final int markerImage;

    public static final int markerPriorityLL;

    public static final int markerTimeTV;

    public static final int masked = 2131297278;

    public static final int maxDaysPerWeekTv;

    /**
     * mealWaiverEdt, mealWaiverFromEdt and mealWaiverToEdt are blank finals.
     * mealWaiverFromInputLayout, mealWaiverStatusEdt, mealWaiverStatusLayout and
     * mealWaiverToInputLayout are constants. Together they span 2131297280 to 2131297286.
     */
    public static final int mealWaiverEdt;

    public static final int mealWaiverFromEdt;

    public static final int mealWaiverFromInputLayout = 2131297282;

    public static final int mealWaiverStatusEdt = 2131297283;

    public static final int mealWaiverStatusLayout = 2131297284;

    public static final int mealWaiverToEdt;

    public static final int mealWaiverToInputLayout = 2131297286;

    public static final int meal_waiver_request;

    public static final int media_actions = 2131297288;

    /**
     * menu1, menu2 and menu3 are constants at 2131297289 through 2131297291.
     */
    public static final int menu1 = 2131297289;

    public static final int menu2 = 2131297290;

    public static final int menu3 = 2131297291;

    public static final int menuItemText = 2131297292;

    public static final int menuText = 2131297293;

    /**
     * meridianLabel (2131297294) and meridianPicker (2131297295) are constants.
     */
    public static final int meridianLabel = 2131297294;

    public static final int meridianPicker = 2131297295;

    public static final int message = 2131297296;

    public static final int messageTV = 2131297297;

    public static final int middle = 2131297298;

    public static final int middleLL = 2131297299;

    public static final int mini = 2131297300;

    public static final int minutesPicker = 2131297301;

    public static final int mobile = 2131297302;

    /**
     * All the mobile names are blank finals except mobile itself (2131297302). mobileEdt1layout
     * (2131297307) follows mobileEdt1 (2131297306).
     */
    public static final int mobileCarrierEdt;

    public static final int mobileCarrierEdtlayout;

    public static final int mobileEdt;

    public static final int mobileEdt1;

    public static final int mobileEdt1layout;

    public static final int mobileEdt2;

    public static final int mobileEdt2layout;

    /**
     * mobileEdtlayout takes 2131297310, after mobileEdt2layout, because 'l' (108) sorts after the
     * digit '2' (50).
     */
    public static final int mobileEdtlayout;

    public static final int monthLabel;

    public static final int monthPicker = 2131297312;

    public static final int monthSelector;

    public static final int month_grid = 2131297314;

    public static final int month_navigation_bar = 2131297315;

    public static final int month_navigation_fragment_toggle = 2131297316;

    public static final int month_navigation_next = 2131297317;

    public static final int month_navigation_previous = 2131297318;

    public static final int month_title = 2131297319;

    public static final int moreBtn = 2131297320;

    public static final int moreItemGridView = 2131297321;

    public static final int moreLessBtn = 2131297322;

    public static final int moreMenu = 2131297323;

    /**
     * The twenty mtrl_ ids take 2131297324 through 2131297343, all as constants. Together with the
     * month_ and more names they make 2131297314 through 2131297345 an unbroken block of declared
     * values.
     */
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

    public static final int multisample = 2131297345;

    /**
     * muteField (2131297346) and muteFromNotifTextField (2131297347) are blank finals.
     * muteNotifFromTimeEdt uses the other word order and is a separate constant at 2131297348.
     */
    public static final int muteField;

    public static final int muteFromNotifTextField;

    /**
     * The four muteNotif input names are constants at 2131297348 through 2131297351.
     * muteTimeLayout (2131297352) and muteToNotifTextField (2131297353) are blank finals.
     */
    public static final int muteNotifFromTimeEdt = 2131297348;

    public static final int muteNotifFromTimeInputLayout = 2131297349;

    public static final int muteNotifToTimeEdt = 2131297350;

    public static final int muteNotifToTimeInputLayout = 2131297351;

    public static final int muteTimeLayout;

    public static final int muteToNotifTextField;

    public static final int mute_notifications_request;

    /**
     * myLocationBtn, myLocationCB and myMessageTV are blank finals at 2131297355 through
     * 2131297357. myMessagemainRL is a constant at 2131297358.
     */
    public static final int myLocationBtn;

    public static final int myLocationCB;

    public static final int myMessageTV;

    /**
     * myMessagemainRL parallels replyMessagemainRL (2131297687), which is 329 higher. myMessageTV
     * and replyMessageTV differ by 328, because replyMessageWV sits between the reply names.
     */
    public static final int myMessagemainRL = 2131297358;

    public static final int name = 2131297359;

    /**
     * nameEdt1, nameEdt1layout, nameEdt2, nameEdt2layout and nameTV are blank finals at 2131297360
     * through 2131297364.
     */
    public static final int nameEdt1;

    public static final int nameEdt1layout;

    public static final int nameEdt2;

    public static final int nameEdt2layout;

    public static final int nameTV;

    public static final int navIconIV = 2131297365;

    public static final int nav_tab = 2131297366;

    /**
     * navigationGroupAbout (2131297367) and navigationGroupStandard (2131297368) sort before
     * navigation_about (2131297369) because uppercase 'G' sorts before '_'. Every navigation name
     * is a constant.
     */
    public static final int navigationGroupAbout = 2131297367;

    public static final int navigationGroupStandard = 2131297368;

    public static final int navigation_about = 2131297369;

    public static final int navigation_absence_calendar = 2131297370;

    public static final int navigation_availability = 2131297371;

    public static final int navigation_chat_bot = 2131297372;

    public static final int navigation_clock = 2131297373;

    public static final int navigation_header_container = 2131297374;

    public static final int navigation_home = 2131297375;

    public static final int navigation_leave_balance = 2131297376;

    public static final int navigation_logout = 2131297377;

    public static final int navigation_mywork = 2131297378;

    public static final int navigation_oneapp = 2131297381;

    public static final int navigation_profile = 2131297382;

    public static final int navigation_qchat = 2131297383;

    public static final int navigation_qdoc = 2131297384;

    public static final int navigation_qnote = 2131297385;

    public static final int navigation_request = 2131297386;

    public static final int navigation_schedule = 2131297387;

    public static final int navigation_store_manager = 2131297388;

    public static final int navigation_store_schedule = 2131297389;

    public static final int navigation_theme = 2131297390;

    public static final int navigation_time_card = 2131297391;

    /**
     * navigation_norsalin (2131297379) and navigation_norsalin_post (2131297380) are declared
     * after navigation_time_card (2131297391). Their values still follow name order, between
     * navigation_mywork (2131297378) and navigation_oneapp (2131297381). Declaration order is
     * therefore not value order at this point.
     */
    public static final int navigation_norsalin = 2131297379;

    public static final int navigation_norsalin_post = 2131297380;

    /**
     * navigation_work_locations closes the navigation names at 2131297392, one after
     * navigation_time_card.
     */
    public static final int navigation_work_locations = 2131297392;

    public static final int nearbyLocationCB;

    public static final int nestedScrollViewRequest = 2131297394;

    public static final int never = 2131297395;

    /**
     * The six new names, from newEmailEdt to newPhoneInputLayout, take 2131297396 through
     * 2131297401, all as blank finals.
     */
    public static final int newEmailEdt;

    public static final int newEmailInputLayout;

    public static final int newPhoneCarrierEdt;

    public static final int newPhoneCarrierInputLayout;

    public static final int newPhoneEdt;

    public static final int newPhoneInputLayout;

    public static final int nextAwardDateSkey;

    public static final int nextWeekBtn;

    /**
     * nl_NL (2131297404) is a constant between the blank finals nextWeekBtn (2131297403) and
     * noDataTV (2131297405).
     */
    public static final int nl_NL = 2131297404;

    public static final int noDataTV;

    public static final int noPicIV = 2131297406;

    public static final int noRespondersTV;

    public static final int noScroll = 2131297408;

    public static final int noUpcomingCardsLL;

    public static final int nonCompactBtmSpacer;

    public static final int nonHomeCountTV;

    public static final int nonHomeImg = 2131297412;

    /**
     * nonWorkingDaySwitch0 through nonWorkingDaySwitch7 are eight blank finals at 2131297413
     * through 2131297420. That is one more switch than daySwitch1 to daySwitch7, because this
     * group also has index 0.
     */
    public static final int nonWorkingDaySwitch0;

    public static final int nonWorkingDaySwitch1;

    public static final int nonWorkingDaySwitch2;

    public static final int nonWorkingDaySwitch3;

    public static final int nonWorkingDaySwitch4;

    public static final int nonWorkingDaySwitch5;

    public static final int nonWorkingDaySwitch6;

    /**
     * nonWorkingDaySwitch7 is 2131297413 + 7 = 2131297420.
     */
    public static final int nonWorkingDaySwitch7;

    public static final int none = 2131297421;

    public static final int normal = 2131297422;

    /**
     * notAvState (2131297423), partiallyAvState (2131297522) and totallyAvState (2131298202) are
     * all blank finals, far apart in value because their names sort far apart.
     */
    public static final int notAvState;

    public static final int notScheduledTV;

    public static final int noteDialogLayout = 2131297425;

    public static final int noteEdt;

    public static final int noteSaveImageView;

    public static final int noteTableRow = 2131297428;

    /**
     * noteToManagerDialogEdt (2131297429) and noteToManagerEdt (2131297430) are blank finals.
     * note_to_manager (2131297431) is a separate constant.
     */
    public static final int noteToManagerDialogEdt;

    public static final int noteToManagerEdt;

    public static final int note_to_manager = 2131297431;

    public static final int notesButtonLayout;

    public static final int notesDateTv;

    /**
     * Each day from 1 to 7 has three consecutive ids in the order DateTv, Layout, Tv, so
     * notesDayNDateTv equals 2131297434 + 3 × (N − 1). For day 7 that gives 2131297452.
     */
    public static final int notesDay1DateTv;

    public static final int notesDay1Layout;

    public static final int notesDay1Tv;

    public static final int notesDay2DateTv;

    public static final int notesDay2Layout;

    public static final int notesDay2Tv;

    public static final int notesDay3DateTv;

    public static final int notesDay3Layout;

    public static final int notesDay3Tv;

    public static final int notesDay4DateTv;

    public static final int notesDay4Layout;

    public static final int notesDay4Tv;

    public static final int notesDay5DateTv;

    public static final int notesDay5Layout;

    public static final int notesDay5Tv;

    public static final int notesDay6DateTv;

    public static final int notesDay6Layout;

    public static final int notesDay6Tv;

    public static final int notesDay7DateTv;

    public static final int notesDay7Layout;

    public static final int notesDay7Tv;

    /**
     * notesDayAllDateTv (2131297455), notesDayAllLayout (2131297456) and notesDayAllTv
     * (2131297457) follow notesDay7Tv (2131297454), because 'A' sorts after the digits.
     */
    public static final int notesDayAllDateTv;

    public static final int notesDayAllLayout;

    public static final int notesDayAllTv;

    public static final int notesHeaderLL = 2131297458;

    public static final int notesHeaderLayout = 2131297459;

    public static final int notesHeaderTV;

    public static final int notesInputLayout;

    public static final int notesLL;

    public static final int notesLabel = 2131297463;

    public static final int notesSection = 2131297464;

    public static final int notesTV;

    public static final int notesTcDialogEdt;

    public static final int notesValueTv;

    /**
     * notifAlllinearLayout keeps its lowercase 'l' as written, at 2131297468. It and the other
     * notif views are constants, except notifLayout.
     */
    public static final int notifAlllinearLayout = 2131297468;

    public static final int notifEmailLinearLayout = 2131297469;

    public static final int notifEmailView = 2131297470;

    /**
     * notifLayout (2131297471) is the only blank final in the notif group.
     */
    public static final int notifLayout;

    public static final int notifPushLinearLayout = 2131297472;

    public static final int notifPushView = 2131297473;

    public static final int notifSmsLinearLayout = 2131297474;

    public static final int notifSmsView = 2131297475;

    public static final int notifView1 = 2131297476;

    /**
     * notification_background, notification_main_column and notification_main_column_container are
     * constants at 2131297477 through 2131297479.
     */
    public static final int notification_background = 2131297477;

    public static final int notification_main_column = 2131297478;

    public static final int notification_main_column_container = 2131297479;

    public static final int notifications_pref_request;

    public static final int notifyeditLayout = 2131297481;

    /**
     * np__numberpicker_input has a double underscore and is a constant at 2131297482.
     */
    public static final int np__numberpicker_input = 2131297482;

    public static final int numResponsesTV;

    /**
     * numberPicker1, numberPicker2 and numberPicker3 are constants at 2131297484 through
     * 2131297486.
     */
    public static final int numberPicker1 = 2131297484;

    public static final int numberPicker2 = 2131297485;

    public static final int numberPicker3 = 2131297486;

    /**
     * off (2131297487) and on (2131297495) are unrelated ints that are eight apart only because of
     * name order.
     */
    public static final int off = 2131297487;

    /**
     * officephoneEdt1, officephoneEdt1layout, officephoneEdt2 and officephoneEdt2layout are blank
     * finals at 2131297488 through 2131297491.
     */
    public static final int officephoneEdt1;

    public static final int officephoneEdt1layout;

    public static final int officephoneEdt2;

    public static final int officephoneEdt2layout;

    /**
     * okBtn (2131297492) is a blank final, while ok_tv and ok_tv_time are constants.
     */
    public static final int okBtn;

    public static final int ok_tv = 2131297493;

    public static final int ok_tv_time = 2131297494;

    public static final int on = 2131297495;

    /**
     * onCallAvAddBtn, onCallAvHeader, onCallAvWindowRV and onCallTimings are blank finals at
     * 2131297496 through 2131297499.
     */
    public static final int onCallAvAddBtn;

    public static final int onCallAvHeader;

    public static final int onCallAvWindowRV;

    public static final int onCallTimings;

    public static final int onTouch = 2131297500;

    public static final int openShiftPtsL = 2131297501;

    public static final int openShiftPtsTV = 2131297502;

    public static final int otherOptionsBtn;

    public static final int outline = 2131297504;

    public static final int oval = 2131297505;

    public static final int overriddenLayout = 2131297506;

    public static final int overriddenTv;

    public static final int packed = 2131297508;

    public static final int paged = 2131297509;

    public static final int pager = 2131297510;

    public static final int parallax = 2131297511;

    public static final int parent = 2131297512;

    public static final int parentPanel = 2131297513;

    public static final int parent_matrix = 2131297514;

    /**
     * The seven partial names take 2131297515 through 2131297521, all as blank finals.
     * partialApprovalDueByEdt is separate from approvalDueByEdt (2131296419).
     */
    public static final int partialApprovalDueByEdt;

    public static final int partialDayOffLayout;

    public static final int partialDayOffTypeEdt;

    public static final int partialEndTimeEdt;

    public static final int partialNotesEdt;

    public static final int partialStartDateEdt;

    public static final int partialStartTimeEdt;

    public static final int partiallyAvState;

    public static final int passwordId = 2131297523;

    public static final int password_toggle = 2131297524;

    public static final int pastReqTV;

    public static final int pauseTV = 2131297526;

    /**
     * payResultActivityLbl (2131297527) is the one payResult Lbl field that is a blank final.
     * DateLbl, DeptLbl, JobCodeLbl and StoreLbl are constants.
     */
    public static final int payResultActivityLbl;

    public static final int payResultActivityTv;

    /**
     * payResultDateLbl (2131297529) comes just before its Tv (2131297530); the same holds for
     * Dept, JobCode and Store.
     */
    public static final int payResultDateLbl = 2131297529;

    public static final int payResultDateTv;

    public static final int payResultDaysTv;

    public static final int payResultDeptLbl = 2131297532;

    public static final int payResultDeptTv;

    public static final int payResultDescTv;

    public static final int payResultDescriptionTv;

    public static final int payResultDetailsLayout = 2131297536;

    public static final int payResultDurationTv;

    public static final int payResultErrorTv;

    public static final int payResultHeaderLayout = 2131297539;

    public static final int payResultHoursTv;

    public static final int payResultJobCodeLbl = 2131297541;

    public static final int payResultJobCodeTv;

    public static final int payResultRecyclerView;

    public static final int payResultStoreLbl = 2131297544;

    public static final int payResultStoreTv;

    public static final int payResultTimeTv;

    public static final int payResultTotalHeader;

    public static final int payResultUnitsTv;

    /**
     * pbWeek (2131297549) and pbWeekNo1 through pbWeekNo6 (2131297550 to 2131297555) are blank
     * finals. pbWeekNoN equals ivWeekNoN + 439.
     */
    public static final int pbWeek;

    public static final int pbWeekNo1;

    public static final int pbWeekNo2;

    public static final int pbWeekNo3;

    public static final int pbWeekNo4;

    public static final int pbWeekNo5;

    public static final int pbWeekNo6;

    public static final int peekHeight = 2131297556;

    /**
     * pendingIndicator (2131297557), pendingRequestLayout (2131297558) and pendingTV (2131297560)
     * are blank finals. pendingRequestTv (2131297559) is a constant.
     */
    public static final int pendingIndicator;

    public static final int pendingRequestLayout;

    public static final int pendingRequestTv = 2131297559;

    public static final int pendingTV;

    public static final int percent = 2131297561;

    /**
     * permanentRadio (2131297562) and temporaryRadio (2131298110) are blank finals, while
     * rgPermanentTemp (2131297752) is a constant.
     */
    public static final int permanentRadio;

    public static final int phone = 2131297563;

    public static final int phoneEdt;

    public static final int phoneEdtlayout;

    public static final int phone_change_request;

    /**
     * picker1 through picker3 and picker1Label/picker2Label take 2131297567 through 2131297571.
     * There is no picker3Label, so picker3 directly follows picker2Label.
     */
    public static final int picker1 = 2131297567;

    public static final int picker1Label = 2131297568;

    public static final int picker2 = 2131297569;

    public static final int picker2Label = 2131297570;

    /**
     * picker3 is a constant at 2131297571. The snake-case picker_ names then sort in the order
     * one, three, two, so picker_three (2131297575) comes before picker_two (2131297577).
     */
    public static final int picker3 = 2131297571;

    public static final int picker_one = 2131297572;

    public static final int picker_one_duration = 2131297573;

    public static final int picker_one_time = 2131297574;

    public static final int picker_three = 2131297575;

    public static final int picker_three_time = 2131297576;

    public static final int picker_two = 2131297577;

    public static final int picker_two_duration = 2131297578;

    public static final int picker_two_time = 2131297579;

    public static final int pin = 2131297580;

    public static final int popupMenuImageView = 2131297581;

    public static final int popupMenuTextView = 2131297582;

    public static final int popupRecyclerView = 2131297583;

    public static final int postBreakView;

    public static final int predefinedLL;

    /**
     * The preferred set uses two prefixes: prefAvHeader and prefTimings (2131297586 and
     * 2131297587), then preferredAvAddBtn and preferredAvWindowRV (2131297590 and 2131297591).
     * preferenceTv and preferencesLayout sit in between, so unlike the base and onCall sets, these
     * four are not consecutive.
     */
    public static final int prefAvHeader;

    public static final int prefTimings;

    public static final int preferenceTv;

    public static final int preferencesLayout = 2131297589;

    public static final int preferredAvAddBtn;

    public static final int preferredAvWindowRV;

    public static final int preferredInd;

    /**
     * prefproxy (2131297593) and prefproxyportlabel (2131297594) are constants, and they sort
     * after the preferred names because 'p' follows 'e'.
     */
    public static final int prefproxy = 2131297593;

    public static final int prefproxyportlabel = 2131297594;

    /**
     * prevWeekBtn (2131297595) and nextWeekBtn (2131297403) are both blank finals and are not at a
     * fixed distance from each other.
     */
    public static final int prevWeekBtn;

    public static final int preview = 2131297596;

    /**
     * primaryDot (2131297597) and secondaryDot (2131297832) are blank finals.
     */
    public static final int primaryDot;

    public static final int proceed = 2131297598;

    public static final int productKeyText = 2131297599;

    /**
     * The thirteen profile names take 2131297600 through 2131297612, all as blank finals.
     */
    public static final int profileAddressTv;

    public static final int profileAssociateNameTv;

    public static final int profileButtonLayout;

    public static final int profileDepartmentLayout;

    public static final int profileEmailLayout;

    public static final int profileEmailTv;

    public static final int profileImageView;

    public static final int profilePicEditImg;

    public static final int profilePicIV;

    public static final int profilePicTV;

    public static final int profileSkillsLayout;

    public static final int profileStaffGrpLayout;

    public static final int profileUnitIdTv;

    /**
     * The progress names, progressBarRL through progress_horizontal, take 2131297613 through
     * 2131297617, all as constants.
     */
    public static final int progressBarRL = 2131297613;

    public static final int progressLayout = 2131297614;

    public static final int progress_bar_layout = 2131297615;

    public static final int progress_circular = 2131297616;

    public static final int progress_horizontal = 2131297617;

    public static final int proxyUrlLayout = 2131297618;

    public static final int pt_BR = 2131297619;

    /**
     * pulseField is a blank final (2131297620), just like pushField, smsField, emailField and
     * muteField.
     */
    public static final int pulseField;

    // View resource ID constants.
    public static final int punchDateLayout = 2131297621;
    /**
     * punchDateTv is a blank final at 2131297622, one above punchDateLayout (2131297621).
     */
    public static final int punchDateTv;
    public static final int punchTimeLayout = 2131297623;
    /**
     * punchTimeTV (2131297624) and punchTimeTv (2131297625) differ only in the case of the 'v',
     * and both are blank finals. Each must be read by its exact name.
     */
    public static final int punchTimeTV;
    /**
     * punchTimeTv is the lowercase twin, at 2131297625.
     */
    public static final int punchTimeTv;

    public static final int pushField;

    /**
     * pushNotificationsCb (2131297627) and pushNotificationsTv (2131297628) are both constants.
     * That is unlike email and sms, where the Cb fields are blank finals.
     */
    public static final int pushNotificationsCb = 2131297627;

    public static final int pushNotificationsTv = 2131297628;

    /**
     * qrCodeScanner (2131297629) and qrScannerButton (2131297630) are constants. The quick names
     * that follow (2131297631 to 2131297635) are blank finals.
     */
    public static final int qrCodeScanner = 2131297629;
    public static final int qrScannerButton = 2131297630;
    public static final int quickActionsEdit;
    public static final int quickActionsLabel;
    public static final int quickActionsMenu;
    public static final int quickResponsesHeader;
    public static final int quickResponsesLL;

    /**
     * The seven rBtn names, from rBtnBreakIn to rBtnMealOut, take 2131297636 through 2131297642,
     * all as blank finals.
     */
    public static final int rBtnBreakIn;
    public static final int rBtnBreakOut;
    public static final int rBtnClockIn;
    public static final int rBtnClockOut;
    public static final int rBtnLaborTransfer;
    public static final int rBtnMealIn;
    public static final int rBtnMealOut;

    public static final int radio = 2131297643;

    /**
     * rawPunchErrorDateTv (2131297648) is a blank final, while rawPunchErrorDescriptionTv
     * (2131297649) is a constant. warningsErrorDateTv and warningsErrorDescriptionTv repeat that
     * split exactly 832 higher.
     */
    public static final int rawPunchAlertImage;

    public static final int rawPunchAwaitingApprovalImage = 2131297645;
    public static final int rawPunchDescriptionTv;

    public static final int rawPunchDetailsLayout = 2131297647;

    public static final int rawPunchErrorDateTv;

    public static final int rawPunchErrorDescriptionTv = 2131297649;

    public static final int rawPunchHeaderLayout = 2131297650;
    public static final int rawPunchImage;
    public static final int rawPunchShiftImg;
    public static final int rawPunchTimeTv;
    public static final int rawPunchTitleTv;
    public static final int rawPunchWarningHeaderLayout;
    /**
     * The fourteen rb names take 2131297656 through 2131297669, all as blank finals. rb3DayView
     * comes first because the digit '3' sorts before letters.
     */
    public static final int rb3DayView;
    public static final int rbDay;
    public static final int rbDayView;
    public static final int rbMonth;
    public static final int rbSelectDate;
    public static final int rbShowAll;
    public static final int rbShowAllDays;
    public static final int rbShowDetailedView;
    public static final int rbShowSchDaysOnly;
    public static final int rbShowScheduled;
    public static final int rbShowSummaryView;
    public static final int rbToday;
    public static final int rbWeek;
    public static final int rbWeekView;
    /**
     * reasonClicker (2131297670) and reasonET (2131297671) are blank finals, while reasonIL
     * (2131297672) is a constant. The from/to time groups use the same Clicker, ET, IL split.
     */
    public static final int reasonClicker;

    public static final int reasonET;

    public static final int reasonIL = 2131297672;

    public static final int receiptTimeLayout = 2131297673;

    public static final int recognitionView;
    public static final int rectangle = 2131297675;
    public static final int refreshLayout;

    public static final int registrationLayout = 2131297677;

    public static final int registrationcode = 2131297678;

    /**
     * relation (2131297679) is a constant; relationEdt1 through relationEdt2layout (2131297680 to
     * 2131297683) are blank finals.
     */
    public static final int relation = 2131297679;
    public static final int relationEdt1;
    public static final int relationEdt1layout;
    public static final int relationEdt2;
    public static final int relationEdt2layout;
    public static final int removeLocationImageView;
    public static final int replyMessageTV;
    public static final int replyMessageWV;
    public static final int replyMessagemainRL = 2131297687;
    public static final int reqTypeBar;
    public static final int requestAddMoreLocationsTv;

    public static final int requestAsOf = 2131297690;
    public static final int requestAsOfEndDateTv;
    public static final int requestAsOfStartDateTv;
    public static final int requestButtonsLayout;
    public static final int requestCardView = 2131297694;

    public static final int requestCheckBalance = 2131297695;
    public static final int requestCommentEdt;

    public static final int requestCommentInputLayout = 2131297697;
    public static final int requestContainer;
    public static final int requestDescEdt;
    public static final int requestDescInputLayout;
    public static final int requestDescTV;
    public static final int requestDetailsBanner;
    public static final int requestEndDateTv;
    public static final int requestErrorTv;
    public static final int requestFilterNoneTv;
    public static final int requestFilterTv;
    public static final int requestFromDateEdt;
    public static final int requestFromDateInputLayout;
    public static final int requestHeaderLayout;
    public static final int requestImageView;
    public static final int requestRecyclerView;
    public static final int requestSelectLocationErrTv;
    public static final int requestSelectedLocationHdrTv;
    public static final int requestSelectedLocationsList;
    public static final int requestStartDateTv;
    public static final int requestStatusImageView;

    /**
     * requestStatusImg (2131297717) and requestStatusText (2131297720) are blank finals.
     * requestStatusLayout (2131297718) and requestStatusRow (2131297719) are constants.
     */
    public static final int requestStatusImg;

    public static final int requestStatusLayout = 2131297718;

    public static final int requestStatusRow = 2131297719;

    public static final int requestStatusText;

    public static final int requestSwipeRefreshLayout;
    public static final int requestToDateEdt;
    public static final int requestToDateInputLayout;
    public static final int requestTypeCardView = 2131297724;

    /**
     * Among the requestType names, only requestTypeCardView (2131297724) is a constant. ErrorTv
     * through Tv fill 2131297725 to 2131297732 as blank finals.
     */
    public static final int requestTypeErrorTv;
    public static final int requestTypeIV;

    public static final int requestTypeIndicator;
    public static final int requestTypeMandatoryIv;
    public static final int requestTypeRecyclerView;
    /**
     * requestTypeTV (2131297730), requestTypeTitle (2131297731) and requestTypeTv (2131297732) are
     * ordered by 'V' < 'i' < 'v'. The two case twins are therefore not adjacent.
     */
    public static final int requestTypeTV;
    public static final int requestTypeTitle;
    /**
     * requestTypeTv is the lowercase twin, at 2131297732.
     */
    public static final int requestTypeTv;

    public static final int requestWorkLocationButtonsLayout;
    public static final int requestedDaysTv;
    public static final int requesterInfoLL;
    public static final int requesterNameTV;
    public static final int requesterProfilePicTV;
    public static final int requesterShiftDetailsTV;
    public static final int requestsRecycler;
    public static final int resetBtn;
    public static final int respondedFilterList;
    public static final int responseDesc;
    public static final int responseNotesRL;

    public static final int responseNotesTV;
    public static final int responseRv;
    public static final int responseShiftTV;
    public static final int responseTimeTV = 2131297747;
    /**
     * rfxCalendar, rfxDatePicker, rfxNote and rfxQrReaderView take 2131297748 through 2131297751,
     * all as blank finals.
     */
    public static final int rfxCalendar;
    public static final int rfxDatePicker;
    public static final int rfxNote;

    public static final int rfxQrReaderView;

    public static final int rgPermanentTemp = 2131297752;

    /**
     * rgScheduleDays (2131297753) and rgScheduledDays (2131297754) differ by one letter, and both
     * are blank finals.
     */
    public static final int rgScheduleDays;
    public static final int rgScheduledDays;
    /**
     * right, rightRL, rightTopRL, right_icon and right_side take 2131297755 through 2131297759,
     * all as constants.
     */
    public static final int right = 2131297755;
    public static final int rightRL = 2131297756;
    public static final int rightTopRL = 2131297757;
    public static final int right_icon = 2131297758;

    public static final int right_side = 2131297759;

    /**
     * rlAvailabilityStatus, rlBaseTitleBar, rlScheduleDateHeader and rootRL are blank finals,
     * while rlDialog (2131297762) and root_container (2131297765) are constants.
     */
    public static final int rlAvailabilityStatus;
    public static final int rlBaseTitleBar;
    public static final int rlDialog = 2131297762;
    public static final int rlScheduleDateHeader;
    public static final int rootRL;

    public static final int root_container = 2131297765;

    /**
     * The five rotation names take 2131297766 through 2131297770, all as blank finals. rotnLabl
     * (2131297771) is a constant and keeps its spelling.
     */
    public static final int rotationSelectionHeaderRL;
    public static final int rotationTabHolderLL;
    public static final int rotationsClicker;
    public static final int rotationsET;
    public static final int rotationsIL;

    public static final int rotnLabl = 2131297771;

    public static final int rounded = 2131297772;

    /**
     * ruiDatePicker is declared before ru_RU but gets the higher value, 2131297774 from the static
     * block. '_' (95) sorts before 'i' (105), so ru_RU takes 2131297773.
     */
    public static final int ruiDatePicker;

    /**
     * ru_RU is a constant at 2131297773, one below the blank-final ruiDatePicker declared above
     * it.
     */
    public static final int ru_RU = 2131297773;
    /**
     * The sixteen rv names take 2131297775 through 2131297790, all as blank finals.
     * rvStoreScheduleAssociateList (2131297786) precedes rvStoreScheduleList (2131297787) because
     * 'A' sorts before 'L'.
     */
    public static final int rvAbsenceCalendarList;
    public static final int rvAvailabilityConflictList;
    public static final int rvButtonList;
    public static final int rvChatList;
    public static final int rvDeviceMessages;
    public static final int rvFilterDepartmentList;
    public static final int rvMarkerAttributeList;
    public static final int rvMonths;
    public static final int rvOptionList;
    public static final int rvScheduleList;
    public static final int rvStoreMessages;
    public static final int rvStoreScheduleAssociateList;
    public static final int rvStoreScheduleList;
    public static final int rvWeekStartEndDateList;
    public static final int rvYears;
    public static final int rviewAccural;
    /**
     * saveBtn, saveDetailsBtn and saveTV are blank finals. saveImageView (2131297793) and the two
     * save_ ids are constants. durationPicker_saveImageView (2131296841) is a different id.
     */
    public static final int saveBtn;

    public static final int saveDetailsBtn;

    public static final int saveImageView = 2131297793;

    public static final int saveTV;

    public static final int save_non_transition_alpha = 2131297795;

    public static final int save_overlay_view = 2131297796;

    /**
     * scOptionsView (2131297797) sorts before scale (2131297798) because uppercase 'O' comes
     * before lowercase 'a'.
     */
    public static final int scOptionsView;

    public static final int scale = 2131297798;

    public static final int scanCodeText = 2131297799;

    public static final int scanOptionInnerLayout = 2131297800;

    public static final int scanOptionLayout = 2131297801;

    public static final int scanOptionText = 2131297802;

    public static final int scannerLine = 2131297803;
    public static final int scheduleBar;
    public static final int scheduleCalendarView;

    public static final int scheduledHrsTV = 2131297806;

    public static final int scheduledLabel = 2131297807;

    /**
     * scrollSticky (2131297812) and scrollView (2131297813) are blank finals between constants.
     */
    public static final int screen = 2131297808;

    public static final int scroll = 2131297809;

    public static final int scrollIndicatorDown = 2131297810;

    public static final int scrollIndicatorUp = 2131297811;
    public static final int scrollSticky;
    public static final int scrollView;

    /**
     * scrollView5 is a constant at 2131297814, although scrollView (2131297813) is a blank final.
     */
    public static final int scrollView5 = 2131297814;

    public static final int scrollable = 2131297815;

    public static final int searchBox;
    public static final int searchEditText;
    public static final int searchLayout;
    public static final int searchLocationView;

    /**
     * searchStatteEdt keeps its spelling and is a constant at 2131297820. The searchBox through
     * searchLocationView names before it are blank finals.
     */
    public static final int searchStatteEdt = 2131297820;

    public static final int searchWorkLocationsEdt;

    /**
     * The ten search_ ids take 2131297822 through 2131297831, all as constants.
     */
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
    /**
     * secondaryDot (2131297832) and selectAllLocationsTv (2131297833) are blank finals.
     */
    public static final int secondaryDot;
    public static final int selectAllLocationsTv;

    public static final int selectDomain = 2131297834;

    public static final int selectDomainMsg = 2131297835;

    public static final int selectLocationErrTv;

    public static final int select_dialog_listview = 2131297837;

    /**
     * selected (2131297838) is a constant, while selectedCheck (2131297839) and selectedDayTV
     * (2131297840) are blank finals.
     */
    public static final int selected = 2131297838;
    public static final int selectedCheck;
    public static final int selectedDayTV;
    public static final int selectedLanguage = 2131297841;
    public static final int selectedLocationHdrTv;
    public static final int selectedLocationsList;
    /**
     * selectedTextAlignCenter, Left and Right are constants at 2131297844 through 2131297846.
     * textAlignCenter, Left and Right sit separately at 2131298115 through 2131298117.
     */
    public static final int selectedTextAlignCenter = 2131297844;

    public static final int selectedTextAlignLeft = 2131297845;

    public static final int selectedTextAlignRight = 2131297846;
    /**
     * sendEmailPassBtn (2131297847) and seperator (2131297848) are blank finals; seperator keeps
     * its spelling. serverErrorMsg and serverurl are constants.
     */
    public static final int sendEmailPassBtn;
    public static final int seperator;
    public static final int serverErrorMsg = 2131297849;

    public static final int serverurl = 2131297850;
    public static final int settingDescTv;

    /**
     * In the shift names, only shiftDurationIL (2131297862) is a constant. Everything from
     * shiftConflictsDetailsLayout (2131297854) to shiftsRV (2131297875) is a blank final.
     */
    public static final int shareBtn;

    public static final int sharedStoreStatusRow;

    public static final int shiftConflictsDetailsLayout;

    public static final int shiftConflictsTv;
    public static final int shiftDateET;
    public static final int shiftDateTV;
    public static final int shiftDayTV;
    public static final int shiftDetailsLL;
    public static final int shiftDetailsViewContainer;
    public static final int shiftDurationET;

    public static final int shiftDurationIL = 2131297862;

    public static final int shiftDurationTV;

    public static final int shiftMainLL;

    public static final int shiftMarkerDateTV;
    public static final int shiftMarkerShiftTimeTV;
    public static final int shiftMessagePH;
    public static final int shiftMessageTV;
    public static final int shiftStaffGrpTV;
    public static final int shiftStatusBar;
    public static final int shiftSymbol;
    public static final int shiftTagsTV;
    public static final int shiftTimeTV;
    public static final int shiftTimingTV;

    public static final int shiftsRV;

    /**
     * shortcut, showCustom, showHome and showTitle are constants at 2131297876 through 2131297879.
     */
    public static final int shortcut = 2131297876;

    public static final int showCustom = 2131297877;

    public static final int showHome = 2131297878;

    public static final int showTitle = 2131297879;

    /**
     * The five signTimecard names take 2131297880 through 2131297884, all as blank finals.
     */
    public static final int signTimecardActionTv;

    public static final int signTimecardInProgressActionTv;

    public static final int signTimecardInProgressMsgTv;

    public static final int signTimecardLayout;

    public static final int signTimecardMsgTv;

    public static final int singleCoverageEdt = 2131297885;

    public static final int skipCollapsed = 2131297886;

    public static final int skip_tv = 2131297887;

    public static final int skip_tv_time = 2131297888;

    public static final int slide = 2131297889;
    /**
     * slidingCell (2131297890) is a blank final between the constants slide and smallLabel.
     */
    public static final int slidingCell;
    public static final int smallLabel = 2131297891;

    public static final int smsField;

    /**
     * smsNotificationsCb is a blank final (2131297893), while smsNotificationsTv (2131297894) is a
     * constant.
     */
    public static final int smsNotificationsCb;

    public static final int smsNotificationsTv = 2131297894;

    /**
     * smsNotificationsTvNotificationsTv keeps its repeated name and is its own constant at
     * 2131297895.
     */
    public static final int smsNotificationsTvNotificationsTv = 2131297895;

    public static final int snackbar_action = 2131297896;
    public static final int snackbar_text = 2131297897;
    public static final int snap = 2131297898;
    public static final int snapMargins = 2131297899;

    /**
     * sourceStoreStatusTv (2131297900) and destStoreStatusTv (2131296779) are blank finals.
     */
    public static final int sourceStoreStatusTv;

    public static final int spacer = 2131297901;
    /**
     * In the specialPay names, every Lbl is a constant directly followed by its blank-final Tv.
     * For example, specialPayCodeLbl is 2131297902 and specialPayCodeTv is 2131297903.
     */
    public static final int specialPayCodeLbl = 2131297902;

    public static final int specialPayCodeTv;
    public static final int specialPayDateTv;

    public static final int specialPayDeptLbl = 2131297905;

    public static final int specialPayDeptTv;
    public static final int specialPayDescriptionTv;

    public static final int specialPayDetailsLayout = 2131297908;

    public static final int specialPayHeaderLayout = 2131297909;

    public static final int specialPayLocationLbl = 2131297910;

    public static final int specialPayLocationTv;

    public static final int specialPayReasonCodeLbl = 2131297912;

    public static final int specialPayReasonCodeTv;

    public static final int specialPayTitleTv;

    public static final int specialPayUnitsLbl = 2131297915;

    public static final int specialPayUnitsTv;

    public static final int specialPayUsageTv;

    /**
     * split_action_bar, spread, spread_inside, src_atop, src_in and src_over take 2131297918
     * through 2131297923, all as constants.
     */
    public static final int split_action_bar = 2131297918;

    public static final int spread = 2131297919;

    public static final int spread_inside = 2131297920;

    public static final int src_atop = 2131297921;

    public static final int src_in = 2131297922;

    public static final int src_over = 2131297923;
    public static final int srlStoreScheduleView;
    public static final int srlWeekView;

    /**
     * staffGroupLayout (2131297926) is a constant and staffGroupTv (2131297927) is a blank final.
     * That is the same Layout/Tv split as overriddenLayout and overriddenTv.
     */
    public static final int staffGroupLayout = 2131297926;

    public static final int staffGroupTv;

    public static final int standard = 2131297928;

    public static final int start = 2131297929;

    /**
     * startShiftBtn (2131297930) is a blank final. The startTime names that follow are each 25
     * above their endTime partners.
     */
    public static final int startShiftBtn;

    public static final int startTimeClicker;

    public static final int startTimeET;

    public static final int startTimeIL;

    /**
     * startTimePH is the only startTime constant, at 2131297934, matching endTimePH at 2131296909.
     */
    public static final int startTimePH = 2131297934;
    public static final int startTimeTV;

    public static final int state = 2131297936;

    /**
     * stateEdt, stateEdt1, stateEdt2 and stateInputLayout are blank finals at 2131297937 through
     * 2131297940, after the constant state (2131297936).
     */
    public static final int stateEdt;

    public static final int stateEdt1;

    public static final int stateEdt2;

    public static final int stateInputLayout;

    public static final int statusDot;

    public static final int statusRow;

    /**
     * status_bar_latest_event_content is a constant at 2131297943.
     */
    public static final int status_bar_latest_event_content = 2131297943;

    /**
     * Among the store names, only storeLayout (2131297945) is a constant. storelocationBtn
     * (2131297952) comes last because lowercase 'l' sorts after 'T'.
     */
    public static final int storeErrorTv;

    public static final int storeLayout = 2131297945;

    public static final int storeMessageTv;

    public static final int storeRecyclerView;

    public static final int storeSearchEditText;

    public static final int storeSearchLayout;

    public static final int storeTV;

    public static final int storeTimingsTV;
    public static final int storelocationBtn;
    /**
     * The strAddress names sort as 1Edtt, 2Edtt, Edt1, Edt12, Edt2, Edt22, taking 2131297953
     * through 2131297958. Edt12 falls between Edt1 and Edt2 because the comparison is character by
     * character.
     */
    public static final int strAddress1Edtt;

    public static final int strAddress2Edtt;

    public static final int strAddressEdt1;

    public static final int strAddressEdt12;

    public static final int strAddressEdt2;

    public static final int strAddressEdt22;

    /**
     * streetAddress1Edt through streetAddress2InputLayout take 2131297959 through 2131297962, all
     * as blank finals.
     */
    public static final int streetAddress1Edt;

    public static final int streetAddress1InputLayout;

    public static final int streetAddress2Edt;

    public static final int streetAddress2InputLayout;

    public static final int stretch = 2131297963;

    public static final int subTtitle = 2131297964;

    public static final int submenuarrow = 2131297965;

    /**
     * submitBtn (2131297966) is a blank final, while submit_area (2131297967) is a constant.
     */
    public static final int submitBtn;

    public static final int submit_area = 2131297967;
    public static final int supportingView;
    public static final int surfaceView = 2131297969;
    public static final int svCalendar;

    public static final int svContent = 2131297971;

    public static final int svSettings;

    public static final int sv_SE = 2131297973;

    /**
     * swapBtn (2131297974) and swipeLayout (2131297975) are blank finals. switchCompact
     * (2131297976) is a constant.
     */
    public static final int swapBtn;

    public static final int swipeLayout;

    public static final int switchCompact = 2131297976;

    public static final int switchRequestBtn;

    public static final int switchRequestInputLayout;

    public static final int switchStoreLayout;

    public static final int switchStoreTv;

    public static final int switchUnitBtn;

    /**
     * tabIndicatorView (2131297982) and tabMode (2131297983) are constants. tabNavIcon and
     * tabNavLabel (2131297984 and 2131297985) are blank finals.
     */
    public static final int tabIndicatorView = 2131297982;

    public static final int tabMode = 2131297983;

    public static final int tabNavIcon;

    public static final int tabNavLabel;

    /**
     * tableBaseLabel (2131297986), tableOnCallLabel (2131297988) and tablePrefLabel (2131297989)
     * are not consecutive, because tableLL takes 2131297987.
     */
    public static final int tableBaseLabel;
    public static final int tableLL;
    public static final int tableOnCallLabel;
    public static final int tablePrefLabel;
    public static final int tableView;
    public static final int tabs;
    public static final int tabsDivider;

    /**
     * The eight tag_ ids take 2131297993 through 2131298000, all as constants.
     */
    public static final int tag_accessibility_actions = 2131297993;

    public static final int tag_accessibility_clickable_spans = 2131297994;

    public static final int tag_accessibility_heading = 2131297995;

    public static final int tag_accessibility_pane_title = 2131297996;

    public static final int tag_screen_reader_focusable = 2131297997;

    public static final int tag_transition_group = 2131297998;

    public static final int tag_unhandled_key_event_manager = 2131297999;

    /**
     * tag_unhandled_key_listeners is 2131298000, the point where the last four digits of the count
     * wrap past 7999.
     */
    public static final int tag_unhandled_key_listeners = 2131298000;

    /**
     * takeActionTv (2131298001) is a constant. takePhotoLayout and the task names (2131298002 to
     * 2131298007) are blank finals.
     */
    public static final int takeActionTv = 2131298001;
    public static final int takePhotoLayout;
    public static final int taskDesc;
    public static final int taskImage;
    public static final int taskInfo;
    public static final int taskLL;
    public static final int taskStartTimeTV;
    /**
     * tcActionsLayout through tcActualDurationTv take 2131298008 through 2131298012, all as blank
     * finals. tcActualDurTv and tcActualDurationTv are two different ids.
     */
    public static final int tcActionsLayout;
    public static final int tcActivityEdt;

    public static final int tcActivityInputLayout;
    public static final int tcActualDurTv;

    public static final int tcActualDurationTv;

    /**
     * The three tcAdd header layouts, for Lunch, Punch and Shift, are constants at 2131298013
     * through 2131298015.
     */
    public static final int tcAddLunchHeaderLayout = 2131298013;

    public static final int tcAddPunchHeaderLayout = 2131298014;

    public static final int tcAddShiftHeaderLayout = 2131298015;

    public static final int tcAuditErrorTv;

    public static final int tcAuditImageView;

    public static final int tcAuditList;

    public static final int tcAuditListItem;

    public static final int tcAuditRecyclerView;

    /**
     * Each tc ButtonLayout is a constant: Break is 2131298021, Lunch 2131298053, Punch 2131298071
     * and Shift 2131298090.
     */
    public static final int tcBreakButtonLayout = 2131298021;

    public static final int tcBreakCancelTv;

    public static final int tcBreakEndDateEdt;

    public static final int tcBreakEndDateInputLayout = 2131298024;
    public static final int tcBreakEndTimeEdt;

    public static final int tcBreakEndTimeInputLayout = 2131298026;
    public static final int tcBreakReasonEdt;

    /**
     * tcBreakReasonInputLayout (2131298028) is the only blank final among the tcBreak input
     * layouts. The Date and Time input layouts are constants.
     */
    public static final int tcBreakReasonInputLayout;
    public static final int tcBreakStartDateEdt;

    public static final int tcBreakStartDateInputLayout = 2131298030;

    public static final int tcBreakStartTimeEdt;

    public static final int tcBreakStartTimeInputLayout = 2131298032;

    public static final int tcBreakSubmitTv;

    public static final int tcCancelShiftTv;

    public static final int tcDateEdt;

    public static final int tcDateInputLayout = 2131298036;

    public static final int tcDepartmentEdt;

    public static final int tcDepartmentInputLayout;
    public static final int tcDeptEdt;

    public static final int tcDeptInputLayout;

    public static final int tcDetailsTabLayout;

    public static final int tcDetailsViewPager;

    public static final int tcEditDescriptionTv;

    public static final int tcEditDetailsLayout = 2131298044;

    public static final int tcEditShiftImg;

    public static final int tcEndDateEdt;

    public static final int tcEndDateInputLayout;
    public static final int tcEndTimeEdt;

    public static final int tcEndTimeInputLayout;
    public static final int tcImageView;

    public static final int tcLocationEdt;

    public static final int tcLocationInputLayout;

    /**
     * Every tcLunch input layout is a blank final, unlike most of tcBreak. tcLunchX minus tcBreakX
     * is 32 up to EndTimeInputLayout, then 33 from ReasonEdt onward, because of
     * tcLunchNestedScrollView.
     */
    public static final int tcLunchButtonLayout = 2131298053;

    public static final int tcLunchCancelTv;

    public static final int tcLunchEndDateEdt;

    public static final int tcLunchEndDateInputLayout;

    public static final int tcLunchEndTimeEdt;

    public static final int tcLunchEndTimeInputLayout;

    /**
     * tcLunchNestedScrollView is a constant at 2131298059. It is the entry that shifts the
     * Lunch/Break offset from 32 to 33.
     */
    public static final int tcLunchNestedScrollView = 2131298059;

    public static final int tcLunchReasonEdt;

    public static final int tcLunchReasonInputLayout;

    public static final int tcLunchStartDateEdt;

    public static final int tcLunchStartDateInputLayout;

    public static final int tcLunchStartTimeEdt;

    public static final int tcLunchStartTimeInputLayout;

    public static final int tcLunchSubmitTv;

    public static final int tcNotesErrorTv;

    public static final int tcNotesRecyclerView;

    public static final int tcPunchActivityEdt;

    public static final int tcPunchActivityInputLayout;

    /**
     * tcPunchButtonLayout (2131298071) is the only tcPunch constant shown. tcPunchCancelTv and
     * tcPunchDateEdt are blank finals.
     */
    public static final int tcPunchButtonLayout = 2131298071;

    public static final int tcPunchCancelTv;

    public static final int tcPunchDateEdt;

    // View identifiers for timecard, time-off, warning, work location and other screen elements.
    public static final int tcPunchDateInputLayout;
    /**
     * tcPunchDeptEdt (2131298075) follows tcPunchDateInputLayout (2131298074), whose value is set
     * in the static block.
     */
    public static final int tcPunchDeptEdt;
    public static final int tcPunchDeptInputLayout;
    public static final int tcPunchReasonEdt;
    public static final int tcPunchReasonInputLayout;
    public static final int tcPunchSubmitTv;
    public static final int tcPunchTimeEdt;
    public static final int tcPunchTimeInputLayout;
    public static final int tcPunchTransactionEdt;
    public static final int tcPunchTransactionTypeInputLayout;
    public static final int tcRawPunchesErrorTv;
    public static final int tcRawPunchesRecyclerView;
    public static final int tcReasonEdt;
    public static final int tcReasonInputLayout;
    public static final int tcScheduleDurTv;
    public static final int tcScheduleDurationTv;
    /**
     * tcShiftButtonLayout is a constant at 2131298090, between the blank finals
     * tcScheduleDurationTv and tcShiftDesc.
     */
    public static final int tcShiftButtonLayout = 2131298090;
    public static final int tcShiftDesc;
    public static final int tcSpecialPayErrorTv;
    public static final int tcSpecialPayRecyclerView;
    public static final int tcStartDateEdt;
    public static final int tcStartDateInputLayout;
    public static final int tcStartTimeEdt;
    public static final int tcStartTimeInputLayout;
    public static final int tcSubmitShiftTv;
    public static final int tcSwipeRefreshLayout;
    public static final int tcTimeEdt;
    public static final int tcTimeInputLayout;
    public static final int tcWarningDescTv;
    public static final int tcWarningImageView;
    public static final int tcWarningIndicator;
    public static final int tcWarningTitleImg;
    public static final int tcWarningTitleTv;
    public static final int tcWarningsErrorTv;
    public static final int tcWarningsRecyclerView;
    /**
     * tempRL (2131298109) and temporaryRadio (2131298110) are blank finals.
     */
    public static final int tempRL;
    public static final int temporaryRadio;
    public static final int test_checkbox_android_button_tint = 2131298111;
    public static final int test_checkbox_app_button_tint = 2131298112;
    /**
     * text (2131298113) and text2 (2131298114) are constants. Their neighbour textInputLayout
     * (2131298119) is a blank final.
     */
    public static final int text = 2131298113;
    public static final int text2 = 2131298114;
    public static final int textAlignCenter = 2131298115;
    public static final int textAlignLeft = 2131298116;
    public static final int textAlignRight = 2131298117;
    public static final int textEnd = 2131298118;
    public static final int textInputLayout;
    public static final int textMessage = 2131298120;
    public static final int textSpacerNoButtons = 2131298121;
    public static final int textSpacerNoTitle = 2131298122;
    public static final int textStart = 2131298123;
    public static final int textTV;
    public static final int textUserIpLayout = 2131298125;
    /**
     * text_input_end_icon and text_input_start_icon (2131298126 and 2131298127) sort before the
     * textinput_ names (2131298128 to 2131298132) because '_' (95) comes before 'i' (105).
     */
    public static final int text_input_end_icon = 2131298126;
    public static final int text_input_start_icon = 2131298127;
    public static final int textinput_counter = 2131298128;
    public static final int textinput_error = 2131298129;
    public static final int textinput_helper_text = 2131298130;
    public static final int textinput_prefix_text = 2131298131;
    public static final int textinput_suffix_text = 2131298132;
    public static final int themeNameTV;
    public static final int themeSelectorLL;
    /**
     * The ti constants are tiChatUrl, tiLatitude, tiLongitude and tiRwsUrl. tiDomain, tiEmail,
     * tiKernelUrl, tiLanguage, tiPassword and tiUserId are blank finals.
     */
    public static final int tiChatUrl = 2131298135;
    public static final int tiDomain;
    public static final int tiEmail;
    public static final int tiKernelUrl;
    public static final int tiLanguage;
    /**
     * tiLatitude (2131298140) and tiLongitude (2131298141) are constants, whereas etLatitude and
     * etLongitude are blank finals.
     */
    public static final int tiLatitude = 2131298140;
    public static final int tiLongitude = 2131298141;
    public static final int tiPassword;
    public static final int tiRwsUrl = 2131298143;
    public static final int tiUserId;
    public static final int tileHolderRL = 2131298145;
    /**
     * time (2131298146) and timeOfOverrideLayout (2131298147) are constants; timeOfOverrideTv
     * (2131298148) is a blank final.
     */
    public static final int time = 2131298146;
    public static final int timeOfOverrideLayout = 2131298147;
    public static final int timeOfOverrideTv;
    /**
     * Each timeOff InputLayout is a constant directly followed by its blank-final TextField. For
     * example, the Date pair is 2131298149/2131298150 and the EndTime pair is
     * 2131298154/2131298155.
     */
    public static final int timeOffDateInputLayout = 2131298149;
    public static final int timeOffDateTextField;
    public static final int timeOffDetailsLayout;
    public static final int timeOffDurationInputLayout = 2131298152;
    public static final int timeOffDurationTextField;
    public static final int timeOffEndTimeInputLayout = 2131298154;
    public static final int timeOffEndTimeTextField;
    public static final int timeOffNoteLayout;
    public static final int timeOffStartDatePicker = 2131298157;
    public static final int timeOffStartTimeInputLayout = 2131298158;
    public static final int timeOffStartTimeTextField;
    /**
     * timePicker, timePickerCancelTV and timePickerContainer are each 1328 above durationPicker,
     * durationPickerCancelTV and durationPickerContainer. timePickerLL is 1330 above
     * durationPickerLL, because the two dialog ids sit in between.
     */
    public static final int timePicker;
    public static final int timePickerCancelTV;
    public static final int timePickerContainer = 2131298162;
    public static final int timePickerDialogMandatoryIv = 2131298163;
    public static final int timePickerDialogTitleTV = 2131298164;
    public static final int timePickerLL;
    public static final int timePickerOkTV;
    public static final int timePicker_verticalDivider = 2131298167;
    public static final int timeRangeTV;
    public static final int timeTV;
    /**
     * timecardBorderLayout (2131298170) is a constant; the other timecard names and timelineView
     * (2131298171 to 2131298175) are blank finals.
     */
    public static final int timecardBorderLayout = 2131298170;
    public static final int timecardErrorTv;
    public static final int timecardRecyclerView;
    public static final int timecardTabLayout;
    public static final int timecardViewPager;
    public static final int timelineView;
    /**
     * title (2131298176) is a constant, while title1 and title2 (2131298177 and 2131298178) are
     * blank finals.
     */
    public static final int title = 2131298176;
    public static final int title1;
    public static final int title2;
    public static final int titleDividerNoCustom = 2131298179;
    public static final int titleLL = 2131298180;
    public static final int titleLayout;
    public static final int titleTV;
    public static final int title_template = 2131298183;
    public static final int title_text_view = 2131298184;
    /**
     * tlYear (2131298185) and toClicker (2131298186) are blank finals. toClicker is fromClicker +
     * 1192.
     */
    public static final int tlYear;
    public static final int toClicker;
    /**
     * toDateET and toDateIL (2131298187 and 2131298188) are constants, like their from partners.
     */
    public static final int toDateET = 2131298187;
    public static final int toDateIL = 2131298188;
    public static final int toDurationET;
    public static final int toDurationIL = 2131298190;
    /**
     * toTimeClicker and toTimeET (2131298191 and 2131298192) are blank finals. toTimeIL
     * (2131298193) is a constant.
     */
    public static final int toTimeClicker;
    public static final int toTimeET;
    public static final int toTimeIL = 2131298193;
    public static final int todayDateTV;
    public static final int toggleNextWeekShifts = 2131298195;
    /**
     * toolbar is a blank final at 2131298196, between the constants toggleNextWeekShifts and top.
     */
    public static final int toolbar;
    public static final int top = 2131298197;
    public static final int topPanel = 2131298198;
    /**
     * totalHrsLayout, totalHrsTV, totalHrsWeekTV and totallyAvState take 2131298199 through
     * 2131298202, all as blank finals.
     */
    public static final int totalHrsLayout;
    public static final int totalHrsTV;
    public static final int totalHrsWeekTV;
    public static final int totallyAvState;
    /**
     * touch_outside and the three tr rows are constants at 2131298203 through 2131298206. typeRow
     * (2131298378) and statusRow (2131297942) are blank finals.
     */
    public static final int touch_outside = 2131298203;
    public static final int trDepartmentRow = 2131298204;
    public static final int trStatusRow = 2131298205;
    public static final int trTypeRow = 2131298206;
    public static final int tradeReqDetailsLL;
    public static final int transactionTypeLayout = 2131298208;
    public static final int transactionTypeTv;
    /**
     * The five transition_ ids take 2131298210 through 2131298214, all as constants.
     */
    public static final int transition_current_scene = 2131298210;
    public static final int transition_layout_save = 2131298211;
    public static final int transition_position = 2131298212;
    public static final int transition_scene_layoutid_cache = 2131298213;
    public static final int transition_transform = 2131298214;
    public static final int turnOffAllNotificationsCb = 2131298215;
    public static final int turnOffAllNotificationsTv = 2131298216;
    /**
     * Most tv names are blank finals. The constants include tvActualTime, tvApproved, tvBlackOut,
     * tvCancelled, tvChipText, tvDayOff, tvDeclined, tvEventMessage, tvMessage, tvMsg, tvNoteText,
     * tvScanMessage, tvTaskName, tvTaskStartTime, tvTimeOff, tvTitle, tvTotalHour,
     * tv_loading_message and tv_title.
     */
    public static final int tvActionClose;
    public static final int tvActualTime = 2131298218;
    public static final int tvAddBreak;
    public static final int tvAddLabelHeader;
    public static final int tvAddLunch;
    public static final int tvAddNotes;
    public static final int tvAddPunch;
    public static final int tvAddRequestType;
    public static final int tvAddSelectedLocations;
    public static final int tvAddShift;
    public static final int tvAddSpecialPay;
    public static final int tvAll;
    public static final int tvAppVersion;
    public static final int tvApproveAudit;
    /**
     * tvApproved is a constant at 2131298231. tvApproveAudit (2131298230) is a blank final that
     * sorts just before it.
     */
    public static final int tvApproved = 2131298231;
    public static final int tvAssociateName;
    public static final int tvAuditNewValue;
    public static final int tvAuditOldValue;
    public static final int tvAuditStatus;
    public static final int tvAuditTime;
    public static final int tvAuditTxnDescription;
    public static final int tvAuditUser;
    public static final int tvAvailabilityStatus;
    public static final int tvBlackOut = 2131298240;
    public static final int tvBuildDate;
    public static final int tvBuildVersion;
    public static final int tvButtonNegative;
    public static final int tvButtonPositive;
    public static final int tvButtonReset;
    public static final int tvCancel;
    public static final int tvCancelRequest;
    public static final int tvCancelled = 2131298248;
    public static final int tvCheckMyBalance;
    public static final int tvChipText = 2131298250;
    public static final int tvChoosePhoto;
    public static final int tvChoosePhotoButton;
    public static final int tvClose;
    public static final int tvConflictMessage;
    public static final int tvContactCancel;
    public static final int tvContactSave;
    public static final int tvCopyAsNewRequest;
    public static final int tvDate;
    public static final int tvDateHeader;
    public static final int tvDay;
    /**
     * tvDay0 through tvDay6 are blank finals at 2131298261 through 2131298267, after tvDay
     * (2131298260).
     */
    public static final int tvDay0;
    public static final int tvDay1;
    public static final int tvDay2;
    public static final int tvDay3;
    public static final int tvDay4;
    public static final int tvDay5;
    public static final int tvDay6;
    public static final int tvDayDate;
    public static final int tvDayOff = 2131298269;
    public static final int tvDayOffDate;
    public static final int tvDayText;
    public static final int tvDeclined = 2131298272;
    public static final int tvDeletePhoto;
    public static final int tvDeleteTcPunch;
    public static final int tvDepartmentAllNone;
    public static final int tvDepartmentName;
    public static final int tvDescription;
    public static final int tvDeviceStoreMessage;
    public static final int tvDialogCancel;
    public static final int tvDialogTitle;
    public static final int tvDialogTitleBold;
    public static final int tvDisapproveAudit;
    public static final int tvDisplayName;
    public static final int tvEmailLogs;
    public static final int tvEventMessage = 2131298285;
    public static final int tvHolidayHoursCancel;
    public static final int tvHolidayHoursSubmit;
    public static final int tvImageClose;
    public static final int tvLabel;
    public static final int tvLeavePolicy;
    public static final int tvLocationCancel;
    public static final int tvMessage = 2131298292;
    public static final int tvMonthName;
    public static final int tvMonthYear;
    public static final int tvMsg = 2131298295;
    public static final int tvNoWindow;
    public static final int tvNotScheduleDate;
    public static final int tvNoteCancel;
    public static final int tvNoteLabel;
    public static final int tvNoteSkip;
    public static final int tvNoteSubmit;
    public static final int tvNoteText = 2131298302;
    public static final int tvNotesCancel;
    public static final int tvNotesSend;
    public static final int tvNotificationsCancel;
    public static final int tvNotificationsSave;
    public static final int tvObjectLabel;
    public static final int tvObjectLabelSummary;
    public static final int tvOption;
    public static final int tvOtherRequestCancel;
    public static final int tvOtherRequestSubmit;
    public static final int tvPopupText;
    public static final int tvPredefinedAvailabilityDay;
    public static final int tvPredefinedAvailabilityTiming;
    public static final int tvPreferenceCancel;
    public static final int tvPreferenceSave;
    public static final int tvPrintDetails;
    public static final int tvPrintSummary;
    public static final int tvProfileImageCancel;
    public static final int tvProfileImageSave;
    public static final int tvPulse;
    public static final int tvReason;
    public static final int tvReleasedTransfer;
    public static final int tvRemoveSyncCalendar;
    public static final int tvRequestCancel;
    public static final int tvRequestDelete;
    public static final int tvRequestDesc;
    public static final int tvRequestType;
    public static final int tvRequestTypeCancel;
    public static final int tvRequestTypeNext;
    public static final int tvResetCredentials;
    public static final int tvResubmit;
    public static final int tvResubmitWorkLocationRequest;
    public static final int tvRetry;
    public static final int tvSMSSchedule;
    /**
     * tvScanMessage (2131298336) follows tvSMSSchedule (2131298335) because uppercase 'M' sorts
     * before lowercase 'c'.
     */
    public static final int tvScanMessage = 2131298336;
    public static final int tvScanQrCode;
    public static final int tvScheduleDate;
    public static final int tvScheduleDateHeader;
    public static final int tvScheduleTime;
    public static final int tvStatusAllNone;
    public static final int tvSubmit;
    public static final int tvSubmitReqForApproval;
    public static final int tvSyncCalendar;
    public static final int tvTakePhoto;
    public static final int tvTakeScheduleScreenshot;
    public static final int tvTaskName = 2131298347;
    public static final int tvTaskStartTime = 2131298348;
    public static final int tvTcSave;
    public static final int tvTimeOff = 2131298350;
    public static final int tvTitle = 2131298351;
    public static final int tvTodayShiftTime;
    public static final int tvTotalHour = 2131298353;
    public static final int tvTypeAllNone;
    public static final int tvWeek;
    public static final int tvWeekHeader;
    public static final int tvWeekNo;
    /**
     * tvWeekNo1 through tvWeekNo6 are blank finals at 2131298358 through 2131298363, after
     * tvWeekNo (2131298357). tvWeekNoN equals ivWeekNoN + 1247.
     */
    public static final int tvWeekNo1;
    public static final int tvWeekNo2;
    public static final int tvWeekNo3;
    public static final int tvWeekNo4;
    public static final int tvWeekNo5;
    public static final int tvWeekNo6;
    public static final int tvWeekOf;
    public static final int tvWeekScheduledHours;
    public static final int tvWeekStar;
    public static final int tvWithdrawRequest;
    public static final int tvWorkLocationCancel;
    public static final int tvWorkLocationRequestDelete;
    public static final int tvWorkLocationRequestOk;
    public static final int tvWorkLocationSubmitForApproval;
    /**
     * tv_agreement, tv_agreement_header, tv_policy and tv_policy_header are blank finals.
     * tv_loading_message and tv_title are constants.
     */
    public static final int tv_agreement;
    public static final int tv_agreement_header;
    public static final int tv_loading_message = 2131298374;
    public static final int tv_policy;
    public static final int tv_policy_header;
    public static final int tv_title = 2131298377;
    public static final int typeRow;
    public static final int unchecked = 2131298379;
    public static final int undo_button = 2131298380;
    public static final int uniform = 2131298381;
    /**
     * The unit names from unitAddressPH to unitTimingsPH take 2131298382 through 2131298390, all
     * as blank finals.
     */
    public static final int unitAddressPH;
    public static final int unitAddressTV;
    public static final int unitCityPH;
    public static final int unitCityTV;
    public static final int unitDetailsTV;
    public static final int unitIdPH;
    /**
     * unitIdTV (2131298388) and unitIdTv (2131298389) differ only in the case of the 'v', and both
     * are blank finals.
     */
    public static final int unitIdTV;
    /**
     * unitIdTv is the lowercase twin, at 2131298389.
     */
    public static final int unitIdTv;
    public static final int unitTimingsPH;
    public static final int unlabeled = 2131298391;
    /**
     * unseenViewwww keeps its repeated letters and is a constant at 2131298392.
     */
    public static final int unseenViewwww = 2131298392;
    public static final int untilDateEt;
    public static final int up = 2131298394;
    /**
     * upcomingLabel, upcomingPH and upcomingShiftRecycler are blank finals at 2131298395 through
     * 2131298397. upcomingStatusBar and upcomingText are constants.
     */
    public static final int upcomingLabel;
    public static final int upcomingPH;
    public static final int upcomingShiftRecycler;
    public static final int upcomingStatusBar = 2131298398;
    public static final int upcomingText = 2131298399;
    public static final int upper;
    public static final int urlDomainLayout = 2131298401;
    public static final int urlLayout = 2131298402;
    public static final int useLogo = 2131298403;
    public static final int userDetailsView;
    public static final int userId = 2131298405;
    public static final int userNameTv = 2131298406;
    public static final int userProfilePicIV;
    /**
     * vAddBreakDivider, vAddPunchDivider and vAddShiftDivider are constants at 2131298408 through
     * 2131298410, while tvAddBreak, tvAddPunch and tvAddShift are blank finals.
     */
    public static final int vAddBreakDivider = 2131298408;
    public static final int vAddPunchDivider = 2131298409;
    public static final int vAddShiftDivider = 2131298410;
    public static final int vAllNonWorkingDayDivider;
    public static final int vArrowRight;
    public static final int vAssociateDivider;
    public static final int vAvailabilityStatus;
    public static final int vButtonDivider;
    public static final int vChoosePhotoDivider = 2131298416;
    public static final int vCircularShiftTime;
    /**
     * vDateAndScheduleDaysDivider (2131298418) is a constant, whereas vScheduleDaysAndTypeDivider
     * (2131298426) is a blank final.
     */
    public static final int vDateAndScheduleDaysDivider = 2131298418;
    public static final int vDateDivider;
    public static final int vDeletePhotoDivider = 2131298420;
    public static final int vDivider = 2131298421;
    public static final int vHeaderDivider = 2131298422;
    public static final int vHeaderSpace;
    public static final int vKudosSource = 2131298424;
    public static final int vObjectDivider = 2131298425;
    public static final int vScheduleDaysAndTypeDivider;
    public static final int vStatusUpdate;
    public static final int vTakePhotoDivider = 2131298428;
    public static final int vTypeColor;
    public static final int versionsLayout = 2131298430;
    public static final int versionsText = 2131298431;
    public static final int vertical = 2131298432;
    public static final int verticalDivider = 2131298433;
    /**
     * view, view1, view2 and view3 are constants at 2131298434 through 2131298437, so viewN equals
     * 2131298434 + N.
     */
    public static final int view = 2131298434;
    public static final int view1 = 2131298435;
    public static final int view2 = 2131298436;
    public static final int view3 = 2131298437;
    public static final int viewAuditStatusChange;
    public static final int viewPager;
    public static final int viewSkip;
    /**
     * view_offset_helper (2131298441) follows viewSkip (2131298440) because '_' sorts after
     * uppercase 'S'. The viewpump ids follow because 'p' sorts after '_'.
     */
    public static final int view_offset_helper = 2131298441;
    public static final int viewpump_layout_res = 2131298442;
    public static final int viewpump_tag_id = 2131298443;
    public static final int visible = 2131298444;
    /**
     * vpScheduleSpace, vpSettings, vpStoreScheduleSpace, wallpaperGrid and wallpaperIV are blank
     * finals at 2131298445 through 2131298449.
     */
    public static final int vpScheduleSpace;
    public static final int vpSettings;
    public static final int vpStoreScheduleSpace;
    public static final int wallpaperGrid;
    public static final int wallpaperIV;
    /**
     * Each warning Lbl/Row/Tv triple uses three consecutive values, with Lbl and Row as constants
     * and Tv as a blank final. For example, warningActTime takes 2131298450, 2131298451 and
     * 2131298452.
     */
    public static final int warningActTimeLbl = 2131298450;
    public static final int warningActTimeRow = 2131298451;
    public static final int warningActTimeTv;
    public static final int warningDescLbl = 2131298453;
    public static final int warningDescRow = 2131298454;
    public static final int warningDescTv;
    public static final int warningDescriptionTv;
    public static final int warningDetailsLayout = 2131298457;
    public static final int warningHeaderLayout = 2131298458;
    public static final int warningLayout;
    public static final int warningPunchDateTv;
    public static final int warningPunchTimeTv;
    public static final int warningReasonLbl = 2131298462;
    public static final int warningReasonRow = 2131298463;
    public static final int warningReasonTv;
    public static final int warningReceiptTimeTv;
    public static final int warningReviewedByLbl = 2131298466;
    public static final int warningReviewedByRow = 2131298467;
    public static final int warningReviewedByTv;
    public static final int warningReviewedOnLbl = 2131298469;
    public static final int warningReviewedOnRow = 2131298470;
    public static final int warningReviewedOnTv;
    public static final int warningSchTimeLbl = 2131298472;
    public static final int warningSchTimeRow = 2131298473;
    public static final int warningSchTimeTv;
    /**
     * warningShiftImg (2131298475) is a blank final between the SchTime and Time triples.
     */
    public static final int warningShiftImg;
    public static final int warningTimeLbl = 2131298476;
    public static final int warningTimeRow = 2131298477;
    public static final int warningTimeTv;
    public static final int warningView = 2131298479;
    public static final int warningsErrorDateTv;
    public static final int warningsErrorDescriptionTv = 2131298481;
    public static final int weatherIndicator = 2131298482;
    public static final int webviewLL;
    /**
     * weekEndClicker, weekEndET and weekEndIL are blank finals at 2131298484 through 2131298486.
     * The weekStart trio is 7 higher; for example, weekStartClicker is 2131298491.
     */
    public static final int weekEndClicker;
    public static final int weekEndET;
    public static final int weekEndIL;
    public static final int weekHeaderLayout;
    public static final int weekHeaderTv;
    public static final int weekHolder = 2131298489;
    public static final int weekLL;
    public static final int weekStartClicker;
    public static final int weekStartET;
    public static final int weekStartIL;
    public static final int weekTV;
    public static final int weeklyHoursLayout;
    public static final int weeklyHoursTv;
    public static final int weeklyHrsTV;
    public static final int weeklyNoteRB;
    /**
     * weelSelDivider keeps its spelling and is a constant at 2131298499.
     */
    public static final int weelSelDivider = 2131298499;
    public static final int wide = 2131298500;
    public static final int withText = 2131298501;
    /**
     * wokLocationDate keeps its spelling and is a constant at 2131298502, before the workLocation
     * names because 'k' sorts before 'r'.
     */
    public static final int wokLocationDate = 2131298502;
    /**
     * In the workLocation names, only HeaderLayout (2131298505), RequestedByTv (2131298509) and
     * StatusDescTv (2131298511) are constants. The workLocations names (2131298515 to 2131298519)
     * are all blank finals.
     */
    public static final int workLocationButtonsLayout;
    public static final int workLocationErrTv;
    public static final int workLocationHeaderLayout = 2131298505;
    public static final int workLocationRequestStatusImage;
    public static final int workLocationRequestStatusTv;
    public static final int workLocationRequestSwipeRefreshLayout;
    public static final int workLocationRequestedByTv = 2131298509;
    public static final int workLocationSearchEditText;
    public static final int workLocationStatusDescTv = 2131298511;
    public static final int workLocationSwipeRefreshLayout;
    public static final int workLocationTabLayout;
    public static final int workLocationViewPager;
    public static final int workLocationsErrorTv;
    public static final int workLocationsFilterIv;
    public static final int workLocationsRecyclerView;
    public static final int workLocationsRequestErrorTv;
    public static final int workLocationsRequestRecyclerView;
    /**
     * wrap, wrap_content, yearPicker and zip are constants at 2131298520 through 2131298523.
     */
    public static final int wrap = 2131298520;
    public static final int wrap_content = 2131298521;
    public static final int yearPicker = 2131298522;
    public static final int zip = 2131298523;
    public static final int zipCdEdt;
    public static final int zipEdt;
    public static final int zipEdt1;
    public static final int zipEdt2;
    /**
     * zipInputLayout closes the run at 2131298528, after zipCdEdt, zipEdt, zipEdt1 and zipEdt2.
     */
    public static final int zipInputLayout;

    // Resource ids of the app's views.
    static {
        // The block runs once, when this class is initialized; the JVM does that under its
        // class-initialization lock, so every thread sees these values afterwards. Java requires
        // each blank final above to be assigned here exactly once. Leaving one out, or assigning a
        // field that already has a literal, fails to compile.
        LocationRequestStatusLayout = 2131296267;
        // The values from META up to TOP_START, 2131296268 through 2131296274, are declared
        // constants, so XBtn's 2131296275 follows LocationRequestStatusLayout's 2131296267 with
        // that gap.
        XBtn = 2131296275;
        acceptBtn = 2131296276;
        accrualBalance = 2131296310;
        accrualBalanceErrTv = 2131296311;
        accrualTotal = 2131296312;
        accrualTxt = 2131296313;
        accrualTxt2 = 2131296314;
        accrualType = 2131296315;
        // accrualUsed (2131296317) follows accrualType (2131296315) here because accrualUnits
        // already holds 2131296316 in its declaration.
        accrualUsed = 2131296317;
        // After accrualUsed, the 41 values 2131296318 through 2131296358 (action0 through actions)
        // are all declared constants, so the next assignment jumps to 2131296359.
        activityLayout = 2131296359;
        activityTv = 2131296360;
        addBreakLayout = 2131296363;
        addLocationUnitIdTv = 2131296364;
        addLocationUnitNameTv = 2131296365;
        addMoreLocationsTv = 2131296366;
        addNotesBtn = 2131296367;
        addNotesLayout = 2131296368;
        addNotesTV = 2131296369;
        // addRequestImage gets 2131296371, skipping the declared addPunchLayout (2131296370).
        addRequestImage = 2131296371;
        addRequestOptionRecyclerView = 2131296372;
        addRequestRecyclerView = 2131296373;
        addShiftLocationLayout = 2131296375;
        addWorkLocationList = 2131296377;
        additionalInfoTV = 2131296379;
        additionalWorkBtn = 2131296380;
        addressLayout = 2131296382;
        address_change_request = 2131296383;
        advBtn = 2131296386;
        // allLL (2131296393) skips the declared all (2131296391) and allEligibleLocationsTv
        // (2131296392).
        alertsRecycler = 2131296390;
        allLL = 2131296393;
        altLocationEditRB = 2131296395;
        altLocationIdTv = 2131296396;
        altLocationNameTv = 2131296397;
        altLocationRadio = 2131296398;
        altLocationRequestDateTv = 2131296399;
        altLocationRequestDescTv = 2131296400;
        altLocationUnitCB = 2131296401;
        altLocationUnitIdTv = 2131296402;
        altLocationUnitNameTv = 2131296403;
        altLocationsTv = 2131296404;
        animationLL = 2131296408;
        anyDurationLL = 2131296409;
        anyDurationRadio = 2131296410;
        anyTimeLL = 2131296411;
        anyTimeRadio = 2131296412;
        // appbar (2131296416) follows anyTimeRadio (2131296412). The skipped 2131296413 through
        // 2131296415 are the declared appBar, appVersionLayout and app_version_text.
        appbar = 2131296416;
        appbarDivider = 2131296417;
        applyBtn = 2131296418;
        approvalDueByEdt = 2131296419;
        arrowLeftNav = 2131296423;
        arrowRightNav = 2131296424;
        associateDeptTv = 2131296426;
        associateId = 2131296427;
        associateLocationEditRB = 2131296429;
        associateLocationRadio = 2131296430;
        associateMealWaiverTv = 2131296431;
        associateMuteForNotificationsTv = 2131296432;
        associateNameTV = 2131296433;
        associateOptForEmailTv = 2131296434;
        associateOptForPulseTv = 2131296435;
        associateOptForPulseTvHint = 2131296436;
        associateOptForPushTv = 2131296437;
        associateOptForSmsTv = 2131296438;
        associatePhoneTv = 2131296439;
        associateRoleTv = 2131296440;
        associateShiftPatternTv = 2131296441;
        associateSingleCoverageTv = 2131296442;
        associateSkillAndCertTv = 2131296443;
        auditActionTv = 2131296446;
        auditActivityNewTv = 2131296447;
        auditActivityOldTv = 2131296448;
        auditActivityRow = 2131296449;
        auditAmountNewTv = 2131296450;
        auditAmountOldTv = 2131296451;
        auditButtonLayout = 2131296453;
        auditByTv = 2131296455;
        auditCheckBox = 2131296456;
        auditDateTv = 2131296457;
        auditDepartmentNewTv = 2131296458;
        auditDepartmentOldTv = 2131296459;
        auditDeptRow = 2131296460;
        auditErrorTv = 2131296461;
        auditLocationNewTv = 2131296464;
        auditLocationOldTv = 2131296465;
        auditOnTv = 2131296468;
        auditPayCodeNewTv = 2131296469;
        auditPayCodeOldTv = 2131296470;
        auditReasonNewTv = 2131296472;
        auditReasonOldTv = 2131296473;
        auditSourceTv = 2131296476;
        auditStatusAllCheckBox = 2131296477;
        auditStatusTv = 2131296479;
        auditTimeNewTv = 2131296480;
        auditTimeOldTv = 2131296481;
        auditTransactionTypeTv = 2131296485;
        auditTypeTv = 2131296487;
        availBalanceTv = 2131296489;
        availDateRangeFromEdt = 2131296490;
        availDateRangeToEdt = 2131296492;
        availFilterNoneTv = 2131296494;
        availFilterRecyclerView = 2131296495;
        availRequestDateTv = 2131296496;
        availRequestErrorTv = 2131296497;
        availRequestStatusIV = 2131296498;
        availRequestSwipeRefreshLayout = 2131296499;
        availRequestTitle = 2131296500;
        availWeekTitleTv = 2131296501;
        avpConflictsDetailsLayout = 2131296505;
        // backBtn gets 2131296507; the declared back holds 2131296506 between it and
        // avpConflictsDetailsLayout.
        backBtn = 2131296507;
        badgeIdTV = 2131296509;
        badgeIdTv = 2131296510;
        baseAvAddBtn = 2131296512;
        baseAvHeader = 2131296513;
        baseAvWindowRV = 2131296514;
        baseTimings = 2131296515;
        bgBanner = 2131296517;
        bgBannerStatus = 2131296518;
        bgMissedPunches = 2131296520;
        bgSignBanner = 2131296521;
        bidCountTV = 2131296522;
        birthDate = 2131296523;
        blockMsg = 2131296524;
        bodyLL = 2131296526;
        bodyTV = 2131296527;
        bottomBar = 2131296529;
        breakIV = 2131296533;
        btmDivider = 2131296539;
        btmLayout = 2131296544;
        btmNavView = 2131296545;
        btnCancel = 2131296546;
        btnRegister = 2131296552;
        btnSetting = 2131296553;
        btnTV = 2131296554;
        btn_left = 2131296557;
        btn_right = 2131296558;
        btnsLL = 2131296560;
        btnsLeftLL = 2131296561;
        btnsRightLL = 2131296562;
        buttonLayout = 2131296566;
        callInSickBtn = 2131296573;
        callSickBtn = 2131296574;
        cancelBtn = 2131296575;
        cancelRemoveBtn = 2131296576;
        cardView1 = 2131296581;
        cardView2 = 2131296582;
        cardView3 = 2131296583;
        cardView4 = 2131296584;
        cardView5 = 2131296585;
        cardView6 = 2131296586;
        cardView7 = 2131296587;
        cbApproved = 2131296589;
        cbBlackOut = 2131296590;
        cbCancelled = 2131296591;
        cbDayOff = 2131296592;
        cbDeclined = 2131296593;
        cbDepartment = 2131296594;
        cbEnableDemo = 2131296595;
        cbEnableFingerprint = 2131296596;
        cbTimeOff = 2131296597;
        changeProfileImageView = 2131296604;
        chatMessageET = 2131296606;
        chatWebView = 2131296607;
        check = 2131296608;
        checkImage = 2131296610;
        checkMark = 2131296611;
        checkMarkAll = 2131296612;
        checkMarkInd = 2131296613;
        checkMarkIv = 2131296614;
        checkbox = 2131296615;
        choosePhotoLayout = 2131296622;
        chooseWPBtn = 2131296623;
        cityEdt = 2131296627;
        cityEdt1 = 2131296628;
        cityEdt2 = 2131296629;
        cityInputLayout = 2131296630;
        clearBtn = 2131296632;
        clearSearchImg = 2131296635;
        clickerView = 2131296637;
        clockBtnHolderL = 2131296640;
        clockBtnHolderR = 2131296641;
        clockButtonsLL = 2131296642;
        clockLayout = 2131296643;
        clockView = 2131296644;
        clockView1 = 2131296645;
        closePopupImg = 2131296646;
        completeTV = 2131296650;
        conflictsDateTv = 2131296652;
        conflictsTimeTv = 2131296653;
        contactAddressLayout = 2131296654;
        contactAddressTv = 2131296655;
        contactPhoneLayout = 2131296656;
        contactTabLayout = 2131296657;
        contactViewPager = 2131296658;
        // container is assigned here, while containerChild (2131296660) is a declared constant.
        // The two cannot be handled alike in a switch.
        container = 2131296659;
        contractHoursLayout = 2131296664;
        countryEdt = 2131296667;
        countryEdt1 = 2131296668;
        countryEdt2 = 2131296669;
        countryEdtt = 2131296670;
        countryInputLayout = 2131296671;
        coverRV = 2131296676;
        currentShiftCard = 2131296685;
        customDurationLL = 2131296687;
        customDurationRadio = 2131296688;
        customTimeLL = 2131296690;
        customTimeRadio = 2131296691;
        cvDialogCard = 2131296693;
        dailyHoursProfileLayout = 2131296694;
        dailyHoursTv = 2131296695;
        dailyNoteRB = 2131296696;
        dailyNotesByTv = 2131296697;
        dailyNotesLastUpdatedTv = 2131296698;
        dailyNotesTv = 2131296699;
        dashboardCB = 2131296702;
        dashboardDivider = 2131296703;
        // dashboardImageView's declaration sits under the dashboard comment above, with no
        // literal. This line supplies its value, 2131296704.
        dashboardImageView = 2131296704;
        dashboardLayout = 2131296705;
        dashboardTextView = 2131296706;
        dateRangeFromEdt = 2131296714;
        dateRangeToEdt = 2131296716;
        dateTV = 2131296718;
        dateofBirthLayout = 2131296720;
        dayLabelLL = 2131296729;
        dayListTV = 2131296730;
        dayOffDescTv = 2131296731;
        dayOffDetailsLayout = 2131296732;
        dayOffDurationTextField = 2131296734;
        dayOffEndDateTextField = 2131296736;
        dayOffLayout = 2131296737;
        dayOffNotesLayout = 2131296738;
        dayOffStartDateInputLayout = 2131296739;
        // dayOffStartDateTextField (2131296740) directly follows dayOffStartDateInputLayout
        // (2131296739); both are assigned here, unlike the other dayOff layout/field pairs.
        dayOffStartDateTextField = 2131296740;
        dayOffTitleTv = 2131296741;
        dayOffTypeEdt = 2131296742;
        daySelectionSwitch = 2131296743;
        daySwitch1 = 2131296744;
        daySwitch2 = 2131296745;
        daySwitch3 = 2131296746;
        daySwitch4 = 2131296747;
        daySwitch5 = 2131296748;
        daySwitch6 = 2131296749;
        daySwitch7 = 2131296750;
        dayTV = 2131296751;
        daysLL = 2131296752;
        daysMS = 2131296753;
        declineTV = 2131296757;
        deleteBtn = 2131296766;
        departmentTv = 2131296768;
        deselectReqStatus = 2131296772;
        deselectReqType = 2131296773;
        destStoreStatusTv = 2131296779;
        detailsApprByInputLayout = 2131296780;
        detailsApprByTextField = 2131296781;
        detailsApprNotesInputLayout = 2131296782;
        detailsApprNotesTextField = 2131296783;
        detailsBalanceInputLayout = 2131296784;
        detailsBalanceTextField = 2131296785;
        detailsDueDateInputLayout = 2131296786;
        detailsDueDateTextField = 2131296787;
        detailsMyNotesInputLayout = 2131296789;
        detailsMyNotesTextField = 2131296790;
        detailsReasonInputLayout = 2131296791;
        detailsReasonTextField = 2131296792;
        detailsReqByTextField = 2131296794;
        detailsStatusTextField = 2131296797;
        detailsView = 2131296798;
        deviceIdTv = 2131296801;
        dialogCheckMarkIv = 2131296803;
        dialogErrorTv = 2131296804;
        dialogRecyclerView = 2131296806;
        dialogSearchEditText = 2131296807;
        dialogSearchLayout = 2131296808;
        dialogText = 2131296809;
        dislikeBtn = 2131296815;
        distanceToStoreTV = 2131296816;
        divider = 2131296817;
        downArrow = 2131296825;
        dummyNavMenu = 2131296829;
        dummyTimeView = 2131296830;
        durationClicker = 2131296831;
        durationPicker = 2131296832;
        durationPickerCancelTV = 2131296833;
        durationPickerLL = 2131296835;
        durationPickerOkTV = 2131296836;
        // The seven declared durationPicker_ ids (2131296837 through 2131296843) sit between
        // durationPickerOkTV and ec1AddressLayout, so the value jumps from 2131296836 to
        // 2131296844.
        ec1AddressLayout = 2131296844;
        ec1AdsLayout = 2131296845;
        ec1Email = 2131296846;
        ec1EmailEdt = 2131296847;
        ec1EmailEdtlayout = 2131296848;
        ec1EmailLayout = 2131296849;
        ec1FragLayout = 2131296850;
        ec1Layout = 2131296851;
        ec1NameLayout = 2131296852;
        ec1OfficePhone = 2131296853;
        ec1PhoneLayout = 2131296854;
        ec1Relation = 2131296855;
        ec1RelationLayout = 2131296856;
        // ec1officePhoneLayout (2131296858) skips the declared ec1Text (2131296857).
        ec1officePhoneLayout = 2131296858;
        ec2AddressLayout = 2131296859;
        ec2AdsLayout = 2131296860;
        ec2Email = 2131296861;
        ec2EmailEdt = 2131296862;
        ec2EmailEdtlayout = 2131296863;
        ec2EmailLayout = 2131296864;
        ec2FragLayout = 2131296865;
        ec2Layout = 2131296866;
        ec2NameLayout = 2131296867;
        ec2OfficePhone = 2131296868;
        ec2OfficePhoneLayout = 2131296869;
        ec2PhoneLayout = 2131296870;
        ec2Relation = 2131296871;
        ec2RelationLayout = 2131296872;
        ecFragmentLayout = 2131296873;
        editBtn = 2131296874;
        editContactTv = 2131296875;
        editNotesBtn = 2131296876;
        editNotificationsTv = 2131296877;
        editPreferencesTv = 2131296878;
        editSlidingCellView = 2131296879;
        editText = 2131296880;
        effectiveDateEt = 2131296888;
        emailField = 2131296889;
        emailNotificationsCb = 2131296892;
        emailPassEt = 2131296894;
        email_change_request = 2131296895;
        emaillEdt = 2131296896;
        emaillEdtlayout = 2131296897;
        emergencyContactTv1 = 2131296898;
        emergencyContactTv2 = 2131296899;
        endDateEdt = 2131296902;
        endSpace = 2131296905;
        endTimeClicker = 2131296906;
        endTimeET = 2131296907;
        endTimeIL = 2131296908;
        endTimeTV = 2131296910;
        errorTV = 2131296914;
        // essAbsenceCalendarView (2131296917) follows errorTV (2131296914); the declared es_ES and
        // es_MX take 2131296915 and 2131296916.
        essAbsenceCalendarView = 2131296917;
        essAddress1 = 2131296918;
        essAddress2 = 2131296919;
        essContactLayout = 2131296920;
        essName1 = 2131296921;
        essName2 = 2131296922;
        essPhone1 = 2131296923;
        essPhone2 = 2131296924;
        essTimeCardCalendarView = 2131296925;
        etChatUrl = 2131296926;
        etDomain = 2131296927;
        etEmail = 2131296928;
        etKernelUrl = 2131296929;
        etLanguage = 2131296930;
        etLatitude = 2131296931;
        etLongitude = 2131296932;
        etNote = 2131296933;
        etPassword = 2131296934;
        etRwsUrl = 2131296935;
        etSearchText = 2131296936;
        etStartDate = 2131296937;
        etUserId = 2131296938;
        expandBtn = 2131296940;
        expandIndicator = 2131296941;
        expandableLL = 2131296943;
        favouriteIndicator = 2131296949;
        feedbackBtn = 2131296950;
        filterBtn = 2131296957;
        filterByTypeAllTv = 2131296958;
        filterCheckBox = 2131296959;
        filterImageView = 2131296960;
        filterLL = 2131296961;
        filterList = 2131296962;
        filterStatusRecyclerView = 2131296964;
        filterTextEndDate = 2131296966;
        filterTextStartDate = 2131296967;
        filterTextTV = 2131296968;
        filterTv = 2131296970;
        filterTypeRecyclerView = 2131296971;
        filterView = 2131296972;
        findWorkTV = 2131296973;
        flCalendar = 2131296981;
        flClockStateBackground = 2131296982;
        flDayFrame = 2131296983;
        flFragmentSpace = 2131296984;
        floatingMenuOptions = 2131296986;
        floatingNewMessage = 2131296987;
        floatingRecordMessage = 2131296988;
        floatingSendMessage = 2131296989;
        fromClicker = 2131296994;
        fromDurationET = 2131296997;
        fromTimeClicker = 2131296999;
        fromTimeET = 2131297000;
        graphLabelLL = 2131297006;
        graphsLL = 2131297007;
        headeTitleTv = 2131297012;
        headerActualDurationTv = 2131297014;
        headerLL = 2131297015;
        headerScheduleDurationTv = 2131297018;
        headerShiftDateTv = 2131297019;
        headerTV = 2131297020;
        helpOptionHeaderTV = 2131297021;
        helpOptionTV = 2131297022;
        helpTV = 2131297023;
        hireDate = 2131297025;
        holidayHoursButtonLayout = 2131297026;
        holidayHoursRow = 2131297027;
        holidayHoursTv = 2131297028;
        homeCountTV = 2131297031;
        homeEdt = 2131297032;
        homeEdtlayout = 2131297033;
        homeImg = 2131297034;
        homeStoreStatusLbl = 2131297035;
        homeStoreStatusRow = 2131297036;
        hrsAvailableInfoBar = 2131297040;
        hsSchedule = 2131297041;
        ilSearchView = 2131297051;
        imageView3 = 2131297055;
        inProgressSignLayout = 2131297057;
        inStoreIndicator = 2131297058;
        indLL = 2131297065;
        initialsLayout = 2131297067;
        initialsTV = 2131297068;
        itemName = 2131297074;
        ivAbsenceDot = 2131297077;
        ivArrow = 2131297078;
        ivAvailabilityStatus = 2131297079;
        ivClockState = 2131297080;
        ivCollapseExpand = 2131297082;
        ivCorner = 2131297083;
        ivDayOffExpandBtn = 2131297084;
        ivDayStatus = 2131297085;
        ivExpandBtn = 2131297087;
        ivHideShowPreview = 2131297088;
        ivMandatory = 2131297090;
        ivMessagesAvailable = 2131297091;
        ivMidnightShift = 2131297092;
        ivNext = 2131297093;
        ivNextMonth = 2131297094;
        ivNonHomeStoreAssociate = 2131297095;
        ivPrevMonth = 2131297098;
        ivPrevious = 2131297099;
        ivProfileImage = 2131297100;
        ivProfilePic = 2131297101;
        ivScheduleToday = 2131297103;
        ivSelectedDate = 2131297104;
        ivSendEmail = 2131297105;
        ivShiftAlert = 2131297106;
        ivToday = 2131297109;
        ivWeek = 2131297110;
        ivWeekNo1 = 2131297111;
        ivWeekNo2 = 2131297112;
        ivWeekNo3 = 2131297113;
        ivWeekNo4 = 2131297114;
        ivWeekNo5 = 2131297115;
        ivWeekNo6 = 2131297116;
        labelText = 2131297125;
        latLongLL = 2131297133;
        leftLL = 2131297138;
        legendIcon = 2131297140;
        legendLayout = 2131297141;
        legendText = 2131297142;
        legendsLL = 2131297150;
        likeBtn = 2131297155;
        linearLayout = 2131297158;
        listHolder = 2131297160;
        listRecycler = 2131297162;
        llAboutUs = 2131297165;
        llAll = 2131297166;
        llApprovedCheck = 2131297167;
        llBlackOutCheck = 2131297169;
        llCancelledCheck = 2131297171;
        // This line supplies llClockInClockOut's value, 2131297173. Its declaration, below the
        // layout-view comment above, has no literal.
        llClockInClockOut = 2131297173;
        llDay0 = 2131297175;
        llDay1 = 2131297176;
        llDay2 = 2131297177;
        llDay3 = 2131297178;
        llDay4 = 2131297179;
        llDay5 = 2131297180;
        llDay6 = 2131297181;
        llDayOffCheck = 2131297182;
        llDayOffHeader = 2131297183;
        llDeclinedCheck = 2131297184;
        llDepartment = 2131297185;
        llDeviceMessages = 2131297186;
        llDialog = 2131297187;
        llDialogContainer = 2131297188;
        llDynamicList = 2131297189;
        llEmail = 2131297190;
        llEnableFingerprint = 2131297191;
        llExpandCollapse = 2131297193;
        llGiveAway = 2131297194;
        llHeader = 2131297195;
        llMainClockView = 2131297196;
        llMandatory = 2131297197;
        llMonthCalendarView = 2131297198;
        llMonthPickerMonthYear = 2131297199;
        llPreviewClicker = 2131297201;
        llPreviewGraphTable = 2131297202;
        llPrintDetails = 2131297203;
        llPrintSummary = 2131297204;
        llProgressBar = 2131297205;
        llPulse = 2131297206;
        llPulseField = 2131297207;
        llRegisterLayout = 2131297208;
        llRemoveSyncCalendar = 2131297209;
        llRequestAdditionalWork = 2131297210;
        llRetry = 2131297211;
        llSMSSchedule = 2131297212;
        llScheduleProfilePic = 2131297213;
        llShortcutsForSettingAllDays = 2131297214;
        llStoreMessages = 2131297216;
        llSwap = 2131297217;
        llSyncCalendar = 2131297218;
        llTakeScheduleScreenshot = 2131297219;
        llTimeOffCheck = 2131297220;
        llTimeOffsDynamicList = 2131297221;
        llViewObject = 2131297223;
        llWeekNavigationView = 2131297224;
        llWeekNo = 2131297225;
        llWeekStar = 2131297226;
        llWidraw = 2131297227;
        llwithdraw = 2131297229;
        loadingIndicator = 2131297230;
        loadingIndicatorPref = 2131297231;
        loadingPH = 2131297232;
        loadingText = 2131297233;
        // locationAsOf is assigned 2131297235, while the parallel requestAsOf keeps its 2131297690
        // in its declaration.
        locationAsOf = 2131297235;
        locationCommentEdt = 2131297237;
        locationDescEdt = 2131297240;
        locationDescInputLayout = 2131297241;
        locationFromDateEdt = 2131297242;
        locationFromDateInputLayout = 2131297243;
        locationHeaderLayout = 2131297244;
        locationLL = 2131297245;
        locationRadioGroup = 2131297247;
        locationStatusLayout = 2131297248;
        locationTV = 2131297249;
        locationToDateEdt = 2131297250;
        locationToDateInputLayout = 2131297251;
        loginWV = 2131297253;
        logsScrollView = 2131297256;
        mainLL = 2131297258;
        mainRL = 2131297259;
        managerId = 2131297260;
        managerIdLayout = 2131297261;
        managerTv = 2131297264;
        markerAttributeTV = 2131297269;
        markerAttributeValueTV = 2131297270;
        markerDescTV = 2131297271;
        markerIdTV = 2131297274;
        markerImage = 2131297275;
        markerPriorityLL = 2131297276;
        markerTimeTV = 2131297277;
        maxDaysPerWeekTv = 2131297279;
        mealWaiverEdt = 2131297280;
        mealWaiverFromEdt = 2131297281;
        mealWaiverToEdt = 2131297285;
        meal_waiver_request = 2131297287;
        mobileCarrierEdt = 2131297303;
        mobileCarrierEdtlayout = 2131297304;
        mobileEdt = 2131297305;
        mobileEdt1 = 2131297306;
        mobileEdt1layout = 2131297307;
        mobileEdt2 = 2131297308;
        mobileEdt2layout = 2131297309;
        mobileEdtlayout = 2131297310;
        monthLabel = 2131297311;
        monthSelector = 2131297313;
        // muteField (2131297346) follows monthSelector (2131297313). The 32 values in between,
        // month_grid through multisample, are all declared constants.
        muteField = 2131297346;
        muteFromNotifTextField = 2131297347;
        muteTimeLayout = 2131297352;
        muteToNotifTextField = 2131297353;
        mute_notifications_request = 2131297354;
        myLocationBtn = 2131297355;
        myLocationCB = 2131297356;
        myMessageTV = 2131297357;
        nameEdt1 = 2131297360;
        nameEdt1layout = 2131297361;
        nameEdt2 = 2131297362;
        nameEdt2layout = 2131297363;
        nameTV = 2131297364;
        // nearbyLocationCB (2131297393) follows nameTV (2131297364). The 28 values 2131297365
        // through 2131297392 are the declared navIconIV, nav_tab and navigation names.
        nearbyLocationCB = 2131297393;
        newEmailEdt = 2131297396;
        newEmailInputLayout = 2131297397;
        newPhoneCarrierEdt = 2131297398;
        newPhoneCarrierInputLayout = 2131297399;
        newPhoneEdt = 2131297400;
        newPhoneInputLayout = 2131297401;
        nextAwardDateSkey = 2131297402;
        nextWeekBtn = 2131297403;
        noDataTV = 2131297405;
        noRespondersTV = 2131297407;
        noUpcomingCardsLL = 2131297409;
        nonCompactBtmSpacer = 2131297410;
        nonHomeCountTV = 2131297411;
        nonWorkingDaySwitch0 = 2131297413;
        nonWorkingDaySwitch1 = 2131297414;
        nonWorkingDaySwitch2 = 2131297415;
        nonWorkingDaySwitch3 = 2131297416;
        nonWorkingDaySwitch4 = 2131297417;
        nonWorkingDaySwitch5 = 2131297418;
        nonWorkingDaySwitch6 = 2131297419;
        nonWorkingDaySwitch7 = 2131297420;
        notAvState = 2131297423;
        notScheduledTV = 2131297424;
        noteEdt = 2131297426;
        noteSaveImageView = 2131297427;
        noteToManagerDialogEdt = 2131297429;
        noteToManagerEdt = 2131297430;
        notesButtonLayout = 2131297432;
        notesDateTv = 2131297433;
        notesDay1DateTv = 2131297434;
        notesDay1Layout = 2131297435;
        notesDay1Tv = 2131297436;
        notesDay2DateTv = 2131297437;
        notesDay2Layout = 2131297438;
        notesDay2Tv = 2131297439;
        notesDay3DateTv = 2131297440;
        notesDay3Layout = 2131297441;
        notesDay3Tv = 2131297442;
        notesDay4DateTv = 2131297443;
        notesDay4Layout = 2131297444;
        notesDay4Tv = 2131297445;
        notesDay5DateTv = 2131297446;
        notesDay5Layout = 2131297447;
        notesDay5Tv = 2131297448;
        notesDay6DateTv = 2131297449;
        notesDay6Layout = 2131297450;
        notesDay6Tv = 2131297451;
        notesDay7DateTv = 2131297452;
        notesDay7Layout = 2131297453;
        notesDay7Tv = 2131297454;
        notesDayAllDateTv = 2131297455;
        notesDayAllLayout = 2131297456;
        notesDayAllTv = 2131297457;
        notesHeaderTV = 2131297460;
        notesInputLayout = 2131297461;
        notesLL = 2131297462;
        notesTV = 2131297465;
        notesTcDialogEdt = 2131297466;
        notesValueTv = 2131297467;
        notifLayout = 2131297471;
        notifications_pref_request = 2131297480;
        numResponsesTV = 2131297483;
        officephoneEdt1 = 2131297488;
        officephoneEdt1layout = 2131297489;
        officephoneEdt2 = 2131297490;
        officephoneEdt2layout = 2131297491;
        okBtn = 2131297492;
        onCallAvAddBtn = 2131297496;
        onCallAvHeader = 2131297497;
        onCallAvWindowRV = 2131297498;
        onCallTimings = 2131297499;
        otherOptionsBtn = 2131297503;
        overriddenTv = 2131297507;
        partialApprovalDueByEdt = 2131297515;
        partialDayOffLayout = 2131297516;
        partialDayOffTypeEdt = 2131297517;
        partialEndTimeEdt = 2131297518;
        partialNotesEdt = 2131297519;
        partialStartDateEdt = 2131297520;
        partialStartTimeEdt = 2131297521;
        partiallyAvState = 2131297522;
        pastReqTV = 2131297525;
        payResultActivityLbl = 2131297527;
        payResultActivityTv = 2131297528;
        payResultDateTv = 2131297530;
        payResultDaysTv = 2131297531;
        payResultDeptTv = 2131297533;
        payResultDescTv = 2131297534;
        payResultDescriptionTv = 2131297535;
        payResultDurationTv = 2131297537;
        payResultErrorTv = 2131297538;
        payResultHoursTv = 2131297540;
        payResultJobCodeTv = 2131297542;
        payResultRecyclerView = 2131297543;
        payResultStoreTv = 2131297545;
        payResultTimeTv = 2131297546;
        payResultTotalHeader = 2131297547;
        payResultUnitsTv = 2131297548;
        pbWeek = 2131297549;
        pbWeekNo1 = 2131297550;
        pbWeekNo2 = 2131297551;
        pbWeekNo3 = 2131297552;
        pbWeekNo4 = 2131297553;
        pbWeekNo5 = 2131297554;
        pbWeekNo6 = 2131297555;
        pendingIndicator = 2131297557;
        pendingRequestLayout = 2131297558;
        pendingTV = 2131297560;
        permanentRadio = 2131297562;
        phoneEdt = 2131297564;
        phoneEdtlayout = 2131297565;
        phone_change_request = 2131297566;
        postBreakView = 2131297584;
        predefinedLL = 2131297585;
        prefAvHeader = 2131297586;
        prefTimings = 2131297587;
        preferenceTv = 2131297588;
        preferredAvAddBtn = 2131297590;
        preferredAvWindowRV = 2131297591;
        preferredInd = 2131297592;
        prevWeekBtn = 2131297595;
        primaryDot = 2131297597;
        profileAddressTv = 2131297600;
        profileAssociateNameTv = 2131297601;
        profileButtonLayout = 2131297602;
        profileDepartmentLayout = 2131297603;
        profileEmailLayout = 2131297604;
        profileEmailTv = 2131297605;
        profileImageView = 2131297606;
        profilePicEditImg = 2131297607;
        profilePicIV = 2131297608;
        profilePicTV = 2131297609;
        profileSkillsLayout = 2131297610;
        profileStaffGrpLayout = 2131297611;
        profileUnitIdTv = 2131297612;
        pulseField = 2131297620;
        // punchDateTv (2131297622) follows pulseField (2131297620); punchDateLayout holds
        // 2131297621 in its declaration.
        punchDateTv = 2131297622;
        punchTimeTV = 2131297624;
        punchTimeTv = 2131297625;
        pushField = 2131297626;
        quickActionsEdit = 2131297631;
        quickActionsLabel = 2131297632;
        quickActionsMenu = 2131297633;
        quickResponsesHeader = 2131297634;
        quickResponsesLL = 2131297635;
        rBtnBreakIn = 2131297636;
        rBtnBreakOut = 2131297637;
        rBtnClockIn = 2131297638;
        rBtnClockOut = 2131297639;
        rBtnLaborTransfer = 2131297640;
        rBtnMealIn = 2131297641;
        rBtnMealOut = 2131297642;
        rawPunchAlertImage = 2131297644;
        rawPunchDescriptionTv = 2131297646;
        rawPunchErrorDateTv = 2131297648;
        rawPunchImage = 2131297651;
        rawPunchShiftImg = 2131297652;
        rawPunchTimeTv = 2131297653;
        rawPunchTitleTv = 2131297654;
        rawPunchWarningHeaderLayout = 2131297655;
        rb3DayView = 2131297656;
        rbDay = 2131297657;
        rbDayView = 2131297658;
        rbMonth = 2131297659;
        rbSelectDate = 2131297660;
        rbShowAll = 2131297661;
        rbShowAllDays = 2131297662;
        rbShowDetailedView = 2131297663;
        rbShowSchDaysOnly = 2131297664;
        rbShowScheduled = 2131297665;
        rbShowSummaryView = 2131297666;
        rbToday = 2131297667;
        rbWeek = 2131297668;
        rbWeekView = 2131297669;
        reasonClicker = 2131297670;
        reasonET = 2131297671;
        recognitionView = 2131297674;
        refreshLayout = 2131297676;
        relationEdt1 = 2131297680;
        relationEdt1layout = 2131297681;
        relationEdt2 = 2131297682;
        relationEdt2layout = 2131297683;
        removeLocationImageView = 2131297684;
        replyMessageTV = 2131297685;
        replyMessageWV = 2131297686;
        reqTypeBar = 2131297688;
        requestAddMoreLocationsTv = 2131297689;
        requestAsOfEndDateTv = 2131297691;
        requestAsOfStartDateTv = 2131297692;
        requestButtonsLayout = 2131297693;
        requestCommentEdt = 2131297696;
        requestContainer = 2131297698;
        requestDescEdt = 2131297699;
        requestDescInputLayout = 2131297700;
        requestDescTV = 2131297701;
        requestDetailsBanner = 2131297702;
        requestEndDateTv = 2131297703;
        requestErrorTv = 2131297704;
        requestFilterNoneTv = 2131297705;
        requestFilterTv = 2131297706;
        requestFromDateEdt = 2131297707;
        requestFromDateInputLayout = 2131297708;
        requestHeaderLayout = 2131297709;
        requestImageView = 2131297710;
        requestRecyclerView = 2131297711;
        requestSelectLocationErrTv = 2131297712;
        requestSelectedLocationHdrTv = 2131297713;
        requestSelectedLocationsList = 2131297714;
        requestStartDateTv = 2131297715;
        requestStatusImageView = 2131297716;
        requestStatusImg = 2131297717;
        requestStatusText = 2131297720;
        requestSwipeRefreshLayout = 2131297721;
        requestToDateEdt = 2131297722;
        requestToDateInputLayout = 2131297723;
        requestTypeErrorTv = 2131297725;
        requestTypeIV = 2131297726;
        requestTypeIndicator = 2131297727;
        requestTypeMandatoryIv = 2131297728;
        requestTypeRecyclerView = 2131297729;
        requestTypeTV = 2131297730;
        requestTypeTitle = 2131297731;
        requestTypeTv = 2131297732;
        requestWorkLocationButtonsLayout = 2131297733;
        requestedDaysTv = 2131297734;
        requesterInfoLL = 2131297735;
        requesterNameTV = 2131297736;
        requesterProfilePicTV = 2131297737;
        requesterShiftDetailsTV = 2131297738;
        requestsRecycler = 2131297739;
        resetBtn = 2131297740;
        respondedFilterList = 2131297741;
        responseDesc = 2131297742;
        responseNotesRL = 2131297743;
        responseNotesTV = 2131297744;
        responseRv = 2131297745;
        responseShiftTV = 2131297746;
        rfxCalendar = 2131297748;
        rfxDatePicker = 2131297749;
        rfxNote = 2131297750;
        rfxQrReaderView = 2131297751;
        rgScheduleDays = 2131297753;
        rgScheduledDays = 2131297754;
        rlAvailabilityStatus = 2131297760;
        rlBaseTitleBar = 2131297761;
        rlScheduleDateHeader = 2131297763;
        rootRL = 2131297764;
        rotationSelectionHeaderRL = 2131297766;
        rotationTabHolderLL = 2131297767;
        rotationsClicker = 2131297768;
        rotationsET = 2131297769;
        rotationsIL = 2131297770;
        // ruiDatePicker (2131297774) follows rotationsIL (2131297770). rotnLabl, rounded and ru_RU
        // take 2131297771 through 2131297773 as declared constants.
        ruiDatePicker = 2131297774;
        rvAbsenceCalendarList = 2131297775;
        rvAvailabilityConflictList = 2131297776;
        rvButtonList = 2131297777;
        rvChatList = 2131297778;
        rvDeviceMessages = 2131297779;
        rvFilterDepartmentList = 2131297780;
        rvMarkerAttributeList = 2131297781;
        rvMonths = 2131297782;
        rvOptionList = 2131297783;
        rvScheduleList = 2131297784;
        rvStoreMessages = 2131297785;
        rvStoreScheduleAssociateList = 2131297786;
        rvStoreScheduleList = 2131297787;
        rvWeekStartEndDateList = 2131297788;
        rvYears = 2131297789;
        rviewAccural = 2131297790;
        saveBtn = 2131297791;
        saveDetailsBtn = 2131297792;
        saveTV = 2131297794;
        scOptionsView = 2131297797;
        scheduleBar = 2131297804;
        scheduleCalendarView = 2131297805;
        scrollSticky = 2131297812;
        scrollView = 2131297813;
        searchBox = 2131297816;
        searchEditText = 2131297817;
        searchLayout = 2131297818;
        searchLocationView = 2131297819;
        searchWorkLocationsEdt = 2131297821;
        secondaryDot = 2131297832;
        selectAllLocationsTv = 2131297833;
        selectLocationErrTv = 2131297836;
        selectedCheck = 2131297839;
        selectedDayTV = 2131297840;
        selectedLocationHdrTv = 2131297842;
        selectedLocationsList = 2131297843;
        sendEmailPassBtn = 2131297847;
        seperator = 2131297848;
        settingDescTv = 2131297851;
        shareBtn = 2131297852;
        sharedStoreStatusRow = 2131297853;
        shiftConflictsDetailsLayout = 2131297854;
        shiftConflictsTv = 2131297855;
        shiftDateET = 2131297856;
        shiftDateTV = 2131297857;
        shiftDayTV = 2131297858;
        shiftDetailsLL = 2131297859;
        shiftDetailsViewContainer = 2131297860;
        shiftDurationET = 2131297861;
        shiftDurationTV = 2131297863;
        shiftMainLL = 2131297864;
        shiftMarkerDateTV = 2131297865;
        shiftMarkerShiftTimeTV = 2131297866;
        shiftMessagePH = 2131297867;
        shiftMessageTV = 2131297868;
        shiftStaffGrpTV = 2131297869;
        shiftStatusBar = 2131297870;
        shiftSymbol = 2131297871;
        shiftTagsTV = 2131297872;
        shiftTimeTV = 2131297873;
        shiftTimingTV = 2131297874;
        shiftsRV = 2131297875;
        signTimecardActionTv = 2131297880;
        signTimecardInProgressActionTv = 2131297881;
        signTimecardInProgressMsgTv = 2131297882;
        signTimecardLayout = 2131297883;
        signTimecardMsgTv = 2131297884;
        slidingCell = 2131297890;
        smsField = 2131297892;
        smsNotificationsCb = 2131297893;
        sourceStoreStatusTv = 2131297900;
        specialPayCodeTv = 2131297903;
        specialPayDateTv = 2131297904;
        specialPayDeptTv = 2131297906;
        specialPayDescriptionTv = 2131297907;
        specialPayLocationTv = 2131297911;
        specialPayReasonCodeTv = 2131297913;
        specialPayTitleTv = 2131297914;
        specialPayUnitsTv = 2131297916;
        specialPayUsageTv = 2131297917;
        srlStoreScheduleView = 2131297924;
        srlWeekView = 2131297925;
        staffGroupTv = 2131297927;
        startShiftBtn = 2131297930;
        startTimeClicker = 2131297931;
        startTimeET = 2131297932;
        startTimeIL = 2131297933;
        startTimeTV = 2131297935;
        stateEdt = 2131297937;
        stateEdt1 = 2131297938;
        stateEdt2 = 2131297939;
        stateInputLayout = 2131297940;
        statusDot = 2131297941;
        statusRow = 2131297942;
        storeErrorTv = 2131297944;
        storeMessageTv = 2131297946;
        storeRecyclerView = 2131297947;
        storeSearchEditText = 2131297948;
        storeSearchLayout = 2131297949;
        storeTV = 2131297950;
        storeTimingsTV = 2131297951;
        storelocationBtn = 2131297952;
        strAddress1Edtt = 2131297953;
        strAddress2Edtt = 2131297954;
        strAddressEdt1 = 2131297955;
        strAddressEdt12 = 2131297956;
        strAddressEdt2 = 2131297957;
        strAddressEdt22 = 2131297958;
        streetAddress1Edt = 2131297959;
        streetAddress1InputLayout = 2131297960;
        streetAddress2Edt = 2131297961;
        streetAddress2InputLayout = 2131297962;
        submitBtn = 2131297966;
        supportingView = 2131297968;
        svCalendar = 2131297970;
        svSettings = 2131297972;
        swapBtn = 2131297974;
        swipeLayout = 2131297975;
        switchRequestBtn = 2131297977;
        switchRequestInputLayout = 2131297978;
        switchStoreLayout = 2131297979;
        switchStoreTv = 2131297980;
        switchUnitBtn = 2131297981;
        tabNavIcon = 2131297984;
        tabNavLabel = 2131297985;
        tableBaseLabel = 2131297986;
        tableLL = 2131297987;
        tableOnCallLabel = 2131297988;
        tablePrefLabel = 2131297989;
        tableView = 2131297990;
        tabs = 2131297991;
        tabsDivider = 2131297992;
        // takePhotoLayout (2131298002) follows tabsDivider (2131297992). The nine declared values
        // in between are the eight tag_ ids and takeActionTv.
        takePhotoLayout = 2131298002;
        taskDesc = 2131298003;
        taskImage = 2131298004;
        taskInfo = 2131298005;
        taskLL = 2131298006;
        taskStartTimeTV = 2131298007;
        tcActionsLayout = 2131298008;
        tcActivityEdt = 2131298009;
        tcActivityInputLayout = 2131298010;
        tcActualDurTv = 2131298011;
        tcActualDurationTv = 2131298012;
        tcAuditErrorTv = 2131298016;
        tcAuditImageView = 2131298017;
        tcAuditList = 2131298018;
        tcAuditListItem = 2131298019;
        tcAuditRecyclerView = 2131298020;
        tcBreakCancelTv = 2131298022;
        tcBreakEndDateEdt = 2131298023;
        tcBreakEndTimeEdt = 2131298025;
        tcBreakReasonEdt = 2131298027;
        tcBreakReasonInputLayout = 2131298028;
        tcBreakStartDateEdt = 2131298029;
        tcBreakStartTimeEdt = 2131298031;
        tcBreakSubmitTv = 2131298033;
        tcCancelShiftTv = 2131298034;
        tcDateEdt = 2131298035;
        tcDepartmentEdt = 2131298037;
        tcDepartmentInputLayout = 2131298038;
        tcDeptEdt = 2131298039;
        tcDeptInputLayout = 2131298040;
        tcDetailsTabLayout = 2131298041;
        tcDetailsViewPager = 2131298042;
        tcEditDescriptionTv = 2131298043;
        tcEditShiftImg = 2131298045;
        tcEndDateEdt = 2131298046;
        tcEndDateInputLayout = 2131298047;
        tcEndTimeEdt = 2131298048;
        tcEndTimeInputLayout = 2131298049;
        tcImageView = 2131298050;
        tcLocationEdt = 2131298051;
        tcLocationInputLayout = 2131298052;
        // tcLunchCancelTv is 2131298054, exactly 32 above tcBreakCancelTv (2131298022).
        tcLunchCancelTv = 2131298054;
        tcLunchEndDateEdt = 2131298055;
        tcLunchEndDateInputLayout = 2131298056;
        tcLunchEndTimeEdt = 2131298057;
        tcLunchEndTimeInputLayout = 2131298058;
        tcLunchReasonEdt = 2131298060;
        tcLunchReasonInputLayout = 2131298061;
        tcLunchStartDateEdt = 2131298062;
        tcLunchStartDateInputLayout = 2131298063;
        tcLunchStartTimeEdt = 2131298064;
        tcLunchStartTimeInputLayout = 2131298065;
        tcLunchSubmitTv = 2131298066;
        tcNotesErrorTv = 2131298067;
        tcNotesRecyclerView = 2131298068;
        tcPunchActivityEdt = 2131298069;
        tcPunchActivityInputLayout = 2131298070;
        tcPunchCancelTv = 2131298072;
        tcPunchDateEdt = 2131298073;
        // tcPunchDateInputLayout's declaration, under the timecard comment above, has no literal.
        // This line gives it 2131298074.
        tcPunchDateInputLayout = 2131298074;
        tcPunchDeptEdt = 2131298075;
        tcPunchDeptInputLayout = 2131298076;
        tcPunchReasonEdt = 2131298077;
        tcPunchReasonInputLayout = 2131298078;
        tcPunchSubmitTv = 2131298079;
        tcPunchTimeEdt = 2131298080;
        tcPunchTimeInputLayout = 2131298081;
        tcPunchTransactionEdt = 2131298082;
        tcPunchTransactionTypeInputLayout = 2131298083;
        tcRawPunchesErrorTv = 2131298084;
        tcRawPunchesRecyclerView = 2131298085;
        tcReasonEdt = 2131298086;
        tcReasonInputLayout = 2131298087;
        tcScheduleDurTv = 2131298088;
        tcScheduleDurationTv = 2131298089;
        tcShiftDesc = 2131298091;
        tcSpecialPayErrorTv = 2131298092;
        tcSpecialPayRecyclerView = 2131298093;
        tcStartDateEdt = 2131298094;
        tcStartDateInputLayout = 2131298095;
        tcStartTimeEdt = 2131298096;
        tcStartTimeInputLayout = 2131298097;
        tcSubmitShiftTv = 2131298098;
        tcSwipeRefreshLayout = 2131298099;
        tcTimeEdt = 2131298100;
        tcTimeInputLayout = 2131298101;
        tcWarningDescTv = 2131298102;
        tcWarningImageView = 2131298103;
        tcWarningIndicator = 2131298104;
        tcWarningTitleImg = 2131298105;
        tcWarningTitleTv = 2131298106;
        tcWarningsErrorTv = 2131298107;
        tcWarningsRecyclerView = 2131298108;
        tempRL = 2131298109;
        temporaryRadio = 2131298110;
        textInputLayout = 2131298119;
        textTV = 2131298124;
        themeNameTV = 2131298133;
        themeSelectorLL = 2131298134;
        tiDomain = 2131298136;
        tiEmail = 2131298137;
        tiKernelUrl = 2131298138;
        tiLanguage = 2131298139;
        tiPassword = 2131298142;
        tiUserId = 2131298144;
        timeOfOverrideTv = 2131298148;
        timeOffDateTextField = 2131298150;
        timeOffDetailsLayout = 2131298151;
        timeOffDurationTextField = 2131298153;
        timeOffEndTimeTextField = 2131298155;
        timeOffNoteLayout = 2131298156;
        timeOffStartTimeTextField = 2131298159;
        timePicker = 2131298160;
        timePickerCancelTV = 2131298161;
        timePickerLL = 2131298165;
        timePickerOkTV = 2131298166;
        timeRangeTV = 2131298168;
        timeTV = 2131298169;
        timecardErrorTv = 2131298171;
        timecardRecyclerView = 2131298172;
        timecardTabLayout = 2131298173;
        timecardViewPager = 2131298174;
        timelineView = 2131298175;
        title1 = 2131298177;
        title2 = 2131298178;
        titleLayout = 2131298181;
        titleTV = 2131298182;
        tlYear = 2131298185;
        toClicker = 2131298186;
        toDurationET = 2131298189;
        toTimeClicker = 2131298191;
        toTimeET = 2131298192;
        todayDateTV = 2131298194;
        toolbar = 2131298196;
        totalHrsLayout = 2131298199;
        totalHrsTV = 2131298200;
        totalHrsWeekTV = 2131298201;
        // totallyAvState (2131298202) is followed here by tradeReqDetailsLL (2131298207), because
        // touch_outside and the three tr rows are declared constants.
        totallyAvState = 2131298202;
        tradeReqDetailsLL = 2131298207;
        transactionTypeTv = 2131298209;
        // tvActionClose (2131298217) follows transactionTypeTv (2131298209). The five transition_
        // ids and the two turnOff ids in between are declared constants.
        tvActionClose = 2131298217;
        tvAddBreak = 2131298219;
        tvAddLabelHeader = 2131298220;
        tvAddLunch = 2131298221;
        tvAddNotes = 2131298222;
        tvAddPunch = 2131298223;
        tvAddRequestType = 2131298224;
        tvAddSelectedLocations = 2131298225;
        tvAddShift = 2131298226;
        tvAddSpecialPay = 2131298227;
        tvAll = 2131298228;
        tvAppVersion = 2131298229;
        tvApproveAudit = 2131298230;
        tvAssociateName = 2131298232;
        tvAuditNewValue = 2131298233;
        tvAuditOldValue = 2131298234;
        tvAuditStatus = 2131298235;
        tvAuditTime = 2131298236;
        tvAuditTxnDescription = 2131298237;
        tvAuditUser = 2131298238;
        tvAvailabilityStatus = 2131298239;
        tvBuildDate = 2131298241;
        tvBuildVersion = 2131298242;
        tvButtonNegative = 2131298243;
        tvButtonPositive = 2131298244;
        tvButtonReset = 2131298245;
        tvCancel = 2131298246;
        tvCancelRequest = 2131298247;
        tvCheckMyBalance = 2131298249;
        tvChoosePhoto = 2131298251;
        tvChoosePhotoButton = 2131298252;
        tvClose = 2131298253;
        tvConflictMessage = 2131298254;
        tvContactCancel = 2131298255;
        tvContactSave = 2131298256;
        tvCopyAsNewRequest = 2131298257;
        tvDate = 2131298258;
        tvDateHeader = 2131298259;
        tvDay = 2131298260;
        tvDay0 = 2131298261;
        tvDay1 = 2131298262;
        tvDay2 = 2131298263;
        tvDay3 = 2131298264;
        tvDay4 = 2131298265;
        tvDay5 = 2131298266;
        tvDay6 = 2131298267;
        tvDayDate = 2131298268;
        tvDayOffDate = 2131298270;
        tvDayText = 2131298271;
        tvDeletePhoto = 2131298273;
        tvDeleteTcPunch = 2131298274;
        tvDepartmentAllNone = 2131298275;
        tvDepartmentName = 2131298276;
        tvDescription = 2131298277;
        tvDeviceStoreMessage = 2131298278;
        tvDialogCancel = 2131298279;
        tvDialogTitle = 2131298280;
        tvDialogTitleBold = 2131298281;
        tvDisapproveAudit = 2131298282;
        tvDisplayName = 2131298283;
        tvEmailLogs = 2131298284;
        tvHolidayHoursCancel = 2131298286;
        tvHolidayHoursSubmit = 2131298287;
        tvImageClose = 2131298288;
        tvLabel = 2131298289;
        tvLeavePolicy = 2131298290;
        tvLocationCancel = 2131298291;
        tvMonthName = 2131298293;
        tvMonthYear = 2131298294;
        tvNoWindow = 2131298296;
        tvNotScheduleDate = 2131298297;
        tvNoteCancel = 2131298298;
        tvNoteLabel = 2131298299;
        tvNoteSkip = 2131298300;
        tvNoteSubmit = 2131298301;
        tvNotesCancel = 2131298303;
        tvNotesSend = 2131298304;
        tvNotificationsCancel = 2131298305;
        tvNotificationsSave = 2131298306;
        tvObjectLabel = 2131298307;
        tvObjectLabelSummary = 2131298308;
        tvOption = 2131298309;
        tvOtherRequestCancel = 2131298310;
        tvOtherRequestSubmit = 2131298311;
        tvPopupText = 2131298312;
        tvPredefinedAvailabilityDay = 2131298313;
        tvPredefinedAvailabilityTiming = 2131298314;
        tvPreferenceCancel = 2131298315;
        tvPreferenceSave = 2131298316;
        tvPrintDetails = 2131298317;
        tvPrintSummary = 2131298318;
        tvProfileImageCancel = 2131298319;
        tvProfileImageSave = 2131298320;
        tvPulse = 2131298321;
        tvReason = 2131298322;
        tvReleasedTransfer = 2131298323;
        tvRemoveSyncCalendar = 2131298324;
        tvRequestCancel = 2131298325;
        tvRequestDelete = 2131298326;
        tvRequestDesc = 2131298327;
        tvRequestType = 2131298328;
        tvRequestTypeCancel = 2131298329;
        tvRequestTypeNext = 2131298330;
        tvResetCredentials = 2131298331;
        tvResubmit = 2131298332;
        tvResubmitWorkLocationRequest = 2131298333;
        tvRetry = 2131298334;
        tvSMSSchedule = 2131298335;
        tvScanQrCode = 2131298337;
        tvScheduleDate = 2131298338;
        tvScheduleDateHeader = 2131298339;
        tvScheduleTime = 2131298340;
        tvStatusAllNone = 2131298341;
        tvSubmit = 2131298342;
        tvSubmitReqForApproval = 2131298343;
        tvSyncCalendar = 2131298344;
        tvTakePhoto = 2131298345;
        tvTakeScheduleScreenshot = 2131298346;
        tvTcSave = 2131298349;
        tvTodayShiftTime = 2131298352;
        tvTypeAllNone = 2131298354;
        tvWeek = 2131298355;
        tvWeekHeader = 2131298356;
        tvWeekNo = 2131298357;
        tvWeekNo1 = 2131298358;
        tvWeekNo2 = 2131298359;
        tvWeekNo3 = 2131298360;
        tvWeekNo4 = 2131298361;
        tvWeekNo5 = 2131298362;
        tvWeekNo6 = 2131298363;
        tvWeekOf = 2131298364;
        tvWeekScheduledHours = 2131298365;
        tvWeekStar = 2131298366;
        tvWithdrawRequest = 2131298367;
        tvWorkLocationCancel = 2131298368;
        tvWorkLocationRequestDelete = 2131298369;
        tvWorkLocationRequestOk = 2131298370;
        tvWorkLocationSubmitForApproval = 2131298371;
        tv_agreement = 2131298372;
        tv_agreement_header = 2131298373;
        tv_policy = 2131298375;
        tv_policy_header = 2131298376;
        // typeRow is assigned 2131298378, while the similarly named trTypeRow keeps 2131298206 in
        // its declaration.
        typeRow = 2131298378;
        unitAddressPH = 2131298382;
        unitAddressTV = 2131298383;
        unitCityPH = 2131298384;
        unitCityTV = 2131298385;
        unitDetailsTV = 2131298386;
        unitIdPH = 2131298387;
        unitIdTV = 2131298388;
        unitIdTv = 2131298389;
        unitTimingsPH = 2131298390;
        untilDateEt = 2131298393;
        upcomingLabel = 2131298395;
        upcomingPH = 2131298396;
        upcomingShiftRecycler = 2131298397;
        upper = 2131298400;
        userDetailsView = 2131298404;
        userProfilePicIV = 2131298407;
        vAllNonWorkingDayDivider = 2131298411;
        vArrowRight = 2131298412;
        vAssociateDivider = 2131298413;
        vAvailabilityStatus = 2131298414;
        vButtonDivider = 2131298415;
        vCircularShiftTime = 2131298417;
        vDateDivider = 2131298419;
        vHeaderSpace = 2131298423;
        vScheduleDaysAndTypeDivider = 2131298426;
        vStatusUpdate = 2131298427;
        vTypeColor = 2131298429;
        viewAuditStatusChange = 2131298438;
        viewPager = 2131298439;
        viewSkip = 2131298440;
        vpScheduleSpace = 2131298445;
        vpSettings = 2131298446;
        vpStoreScheduleSpace = 2131298447;
        wallpaperGrid = 2131298448;
        wallpaperIV = 2131298449;
        warningActTimeTv = 2131298452;
        warningDescTv = 2131298455;
        warningDescriptionTv = 2131298456;
        warningLayout = 2131298459;
        warningPunchDateTv = 2131298460;
        warningPunchTimeTv = 2131298461;
        warningReasonTv = 2131298464;
        warningReceiptTimeTv = 2131298465;
        warningReviewedByTv = 2131298468;
        warningReviewedOnTv = 2131298471;
        warningSchTimeTv = 2131298474;
        warningShiftImg = 2131298475;
        warningTimeTv = 2131298478;
        warningsErrorDateTv = 2131298480;
        webviewLL = 2131298483;
        weekEndClicker = 2131298484;
        weekEndET = 2131298485;
        weekEndIL = 2131298486;
        weekHeaderLayout = 2131298487;
        weekHeaderTv = 2131298488;
        weekLL = 2131298490;
        weekStartClicker = 2131298491;
        weekStartET = 2131298492;
        weekStartIL = 2131298493;
        weekTV = 2131298494;
        weeklyHoursLayout = 2131298495;
        weeklyHoursTv = 2131298496;
        weeklyHrsTV = 2131298497;
        weeklyNoteRB = 2131298498;
        workLocationButtonsLayout = 2131298503;
        workLocationErrTv = 2131298504;
        workLocationRequestStatusImage = 2131298506;
        workLocationRequestStatusTv = 2131298507;
        workLocationRequestSwipeRefreshLayout = 2131298508;
        workLocationSearchEditText = 2131298510;
        workLocationSwipeRefreshLayout = 2131298512;
        workLocationTabLayout = 2131298513;
        workLocationViewPager = 2131298514;
        workLocationsErrorTv = 2131298515;
        workLocationsFilterIv = 2131298516;
        workLocationsRecyclerView = 2131298517;
        workLocationsRequestErrorTv = 2131298518;
        workLocationsRequestRecyclerView = 2131298519;
        // zipCdEdt (2131298524) follows workLocationsRequestRecyclerView (2131298519). wrap,
        // wrap_content, yearPicker and zip are declared constants in between.
        zipCdEdt = 2131298524;
        zipEdt = 2131298525;
        zipEdt1 = 2131298526;
        zipEdt2 = 2131298527;
        // This is the last assignment, and zipInputLayout's 2131298528 is the end of the run.
        zipInputLayout = 2131298528;
    }
}
