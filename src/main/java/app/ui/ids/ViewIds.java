package app.ui.ids;

/**
 * View resource ID constants.
 */
public final class ViewIds {
    /**
     * Values rise by exactly one per declared name in the order listed, so ALT holds the lowest
     * value shown and each later entry with a value is ALT plus its position. For example, CTRL is
     * the fourth entry, so it holds 2131296256 + 3 = 2131296259.
     */
    public static final int ALT = 2131296256;
    /**
     * Names are ordered by character code, not case-insensitively, so every name starting with an
     * uppercase letter comes before any name starting with a lowercase one. Adding a name out of
     * this order would break the one-step rise in the values that follow it.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    /**
     * These names keep their mixed-case spelling as they stand. Code that looks up an ID by its
     * field name must match that exact case.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    public static final int Default = 2131296262;
    public static final int FUNCTION = 2131296263;
    public static final int ILHolder = 2131296264;
    public static final int ILTimeHolder = 2131296265;
    public static final int ImageView_image = 2131296266;
    /**
     * This field is declared without a value here. Its slot in the sequence still counts, so META
     * that follows holds 2131296268 rather than 2131296267.
     */
    public static final int LocationRequestStatusLayout;
    public static final int META = 2131296268;
    public static final int RENDER_CONTINUOUS = 2131296269;
    public static final int RENDER_WHEN_DIRTY = 2131296270;
    public static final int SHIFT = 2131296271;
    public static final int SYM = 2131296272;
    public static final int TOP_END = 2131296273;
    public static final int TOP_START = 2131296274;
    /**
     * Fields declared without an initializer are blank finals. Each one must be assigned exactly
     * once in a static initializer before use, or the class will not compile.
     */
    public static final int XBtn;
    public static final int acceptBtn;
    /**
     * The accessibility_custom_action_ entries sort as text, so _10 through _19 come between _1
     * and _2. Their values follow that text order, not the numeric suffix: _2 is 2131296290, which
     * is higher than _19 at 2131296289.
     */
    public static final int accessibility_action_clickable_span = 2131296277;
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    /**
     * Because the numeric suffixes are sorted as strings, _n cannot be turned into an ID by adding
     * n to the value of _0. For example, _0 + 10 gives 2131296288, which is the value of _18, not
     * _10.
     */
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
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    /**
     * The custom action block spans 32 consecutive values, from 2131296278 for _0 to 2131296309
     * for _9, covering suffixes 0 to 31.
     */
    public static final int accessibility_custom_action_9 = 2131296309;
    /**
     * This run of accrual fields has no values shown except accrualUnits. Their positions are
     * still implied by accrualUnits holding 2131296316, which is six past
     * accessibility_custom_action_9.
     */
    public static final int accrualBalance;
    public static final int accrualBalanceErrTv;
    public static final int accrualTotal;
    public static final int accrualTxt;
    public static final int accrualTxt2;
    public static final int accrualType;
    /**
     * This is the one value given in the accrual run, and it places the fields around it.
     * accrualBalance through accrualType occupy the five positions before it, and accrualUsed is
     * the one after.
     */
    public static final int accrualUnits = 2131296316;
    public static final int accrualUsed;
    /**
     * action0 sorts before actionButton because the digit '0' has a lower character code than the
     * letter 'B'.
     */
    public static final int action0 = 2131296318;
    public static final int actionButton = 2131296319;
    public static final int actionButtons = 2131296320;
    public static final int action_absence_filter = 2131296321;
    public static final int action_add = 2131296322;
    public static final int action_apply = 2131296323;
    /**
     * Names with an underscore after "action" come after actionButtons, because '_' sorts after
     * every uppercase letter.
     */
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
     * actions comes after every action_ name because 's' sorts after '_'.
     */
    public static final int actions = 2131296358;
    public static final int activityLayout;
    public static final int activityTv;
    public static final int activity_chooser_view_content = 2131296361;
    /**
     * add is a prefix of the names that follow it, and a shorter prefix always sorts first.
     */
    public static final int add = 2131296362;
    public static final int addBreakLayout;
    public static final int addLocationUnitIdTv;
    public static final int addLocationUnitNameTv;
    public static final int addMoreLocationsTv;
    public static final int addNotesBtn;
    public static final int addNotesLayout;
    public static final int addNotesTV;
    public static final int addPunchLayout = 2131296370;
    public static final int addRequestImage;
    public static final int addRequestOptionRecyclerView;
    public static final int addRequestRecyclerView;
    public static final int addShiftLayout = 2131296374;
    public static final int addShiftLocationLayout;
    public static final int addSpecialPayLayout = 2131296376;
    public static final int addWorkLocationList;
    /**
     * add_domain follows addWorkLocationList because '_' sorts after uppercase 'W'. Its value,
     * 2131296378, is consistent with that position.
     */
    public static final int add_domain = 2131296378;
    public static final int additionalInfoTV;
    public static final int additionalWorkBtn;
    public static final int address = 2131296381;
    public static final int addressLayout;
    public static final int address_change_request;
    public static final int adjust_height = 2131296384;
    public static final int adjust_width = 2131296385;
    public static final int advBtn;
    public static final int alertProgressbar = 2131296387;
    public static final int alertTimerTV = 2131296388;
    public static final int alertTitle = 2131296389;
    public static final int alertsRecycler;
    /**
     * all is followed by allEligibleLocationsTv and then allLL. That order holds because 'E' sorts
     * before 'L' among the uppercase letters.
     */
    public static final int all = 2131296391;
    public static final int allEligibleLocationsTv = 2131296392;
    public static final int allLL;
    public static final int allMonths = 2131296394;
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
    /**
     * always sorts after the alt names because 'w' follows 't' in the third character.
     */
    public static final int always = 2131296405;
    public static final int amPmPicker = 2131296406;
    public static final int animPanel = 2131296407;
    public static final int animationLL;
    public static final int anyDurationLL;
    public static final int anyDurationRadio;
    public static final int anyTimeLL;
    public static final int anyTimeRadio;
    public static final int appBar = 2131296413;
    public static final int appVersionLayout = 2131296414;
    public static final int app_version_text = 2131296415;
    public static final int appbar;
    public static final int appbarDivider;
    public static final int applyBtn;
    public static final int approvalDueByEdt;
    /**
     * appversion sorts after approvalDueByEdt because lowercase 'v' follows lowercase 'r'.
     */
    public static final int appversion = 2131296420;
    public static final int arrow = 2131296421;
    public static final int arrowImageView = 2131296422;
    public static final int arrowLeftNav;
    public static final int arrowRightNav;
    public static final int ascending = 2131296425;
    public static final int associateDeptTv;
    public static final int associateId;
    public static final int associateIdLayout = 2131296428;
    public static final int associateLocationEditRB;
    public static final int associateLocationRadio;
    public static final int associateMealWaiverTv;
    public static final int associateMuteForNotificationsTv;
    public static final int associateNameTV;
    public static final int associateOptForEmailTv;
    public static final int associateOptForPulseTv;
    public static final int associateOptForPulseTvHint;
    public static final int associateOptForPushTv;
    public static final int associateOptForSmsTv;
    public static final int associatePhoneTv;
    public static final int associateRoleTv;
    public static final int associateShiftPatternTv;
    public static final int associateSingleCoverageTv;
    public static final int associateSkillAndCertTv;
    public static final int async = 2131296444;
    public static final int auditActionRow = 2131296445;
    public static final int auditActionTv;
    public static final int auditActivityNewTv;
    public static final int auditActivityOldTv;
    public static final int auditActivityRow;
    public static final int auditAmountNewTv;
    public static final int auditAmountOldTv;
    public static final int auditAmountRow = 2131296452;
    public static final int auditButtonLayout;
    public static final int auditByRow = 2131296454;
    public static final int auditByTv;
    public static final int auditCheckBox;
    public static final int auditDateTv;
    public static final int auditDepartmentNewTv;
    public static final int auditDepartmentOldTv;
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
    public static final int auditStatusAllCheckBox;
    public static final int auditStatusRow = 2131296478;
    public static final int auditStatusTv;
    public static final int auditTimeNewTv;
    public static final int auditTimeOldTv;
    public static final int auditTimeRow = 2131296482;
    public static final int auditTransactionDateRow = 2131296483;
    public static final int auditTransactionTypeRow = 2131296484;
    public static final int auditTransactionTypeTv;
    public static final int auditTypeRow = 2131296486;
    public static final int auditTypeTv;
    public static final int auto = 2131296488;
    public static final int availBalanceTv;
    public static final int availDateRangeFromEdt;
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
    public static final int avpConflictsDetailsLayout;
    public static final int back = 2131296506;
    public static final int backBtn;
    /**
     * badgeIdTV and badgeIdTv are different fields, since Java names are case-sensitive. badgeIdTV
     * comes first because 'V' sorts before 'v'.
     */
    public static final int badgeIdLayoutLayout = 2131296508;
    public static final int badgeIdTV;
    /**
     * Code that picks one of the two badgeId fields by name must match its case exactly.
     */
    public static final int badgeIdTv;
    public static final int barrier = 2131296511;
    public static final int baseAvAddBtn;
    public static final int baseAvHeader;
    public static final int baseAvWindowRV;
    public static final int baseTimings;
    public static final int beginning = 2131296516;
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
    public static final int bottom = 2131296528;
    public static final int bottomBar;
    /**
     * bottomLL, with value 2131296530, sorts before bottomNavigationView because 'L' sorts before
     * 'N'.
     */
    public static final int bottomLL = 2131296530;
    public static final int bottomNavigationView = 2131296531;
    /**
     * bottom_sheet_recyclerView follows bottomNavigationView because '_' sorts after every
     * uppercase letter.
     */
    public static final int bottom_sheet_recyclerView = 2131296532;
    public static final int breakIV;
    public static final int browser_actions_header_text = 2131296534;
    public static final int browser_actions_menu_item_icon = 2131296535;
    public static final int browser_actions_menu_item_text = 2131296536;
    public static final int browser_actions_menu_items = 2131296537;
    public static final int browser_actions_menu_view = 2131296538;
    public static final int btmDivider;
    /**
     * The btmItem1 to btmItem4 values are consecutive, from 2131296540 to 2131296543. With
     * single-digit suffixes, text order and numeric order agree here.
     */
    public static final int btmItem1 = 2131296540;
    public static final int btmItem2 = 2131296541;
    public static final int btmItem3 = 2131296542;
    public static final int btmItem4 = 2131296543;
    public static final int btmLayout;
    public static final int btmNavView;
    public static final int btnCancel;
    public static final int btnCard = 2131296547;
    public static final int btnConfirm = 2131296548;
    public static final int btnHolder = 2131296549;
    public static final int btnLL = 2131296550;
    public static final int btnOk = 2131296551;
    public static final int btnRegister;
    public static final int btnSetting;
    public static final int btnTV;
    /**
     * btn_flash follows btnTV because '_' sorts after 'T'.
     */
    public static final int btn_flash = 2131296555;
    public static final int btn_layout = 2131296556;
    public static final int btn_left;
    public static final int btn_right;
    public static final int btn_try_again = 2131296559;
    /**
     * btnsLL follows the btn_ names because 's' sorts after '_'.
     */
    public static final int btnsLL;
    public static final int btnsLeftLL;
    public static final int btnsRightLL;
    public static final int build_version_text = 2131296563;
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
    public static final int cancelBtn;
    public static final int cancelRemoveBtn;
    public static final int cancel_action = 2131296577;
    public static final int cancel_button = 2131296578;
    public static final int cancel_tv = 2131296579;
    public static final int cancel_tv_time = 2131296580;
    public static final int cardView1;
    public static final int cardView2;
    public static final int cardView3;
    public static final int cardView4;
    public static final int cardView5;
    public static final int cardView6;
    public static final int cardView7;
    /**
     * cardview comes after cardView7 because lowercase 'v' sorts after uppercase 'V'. The two
     * spellings are distinct fields.
     */
    public static final int cardview = 2131296588;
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
     * checkBox and checkbox are separate fields that differ only in case. checkBox holds
     * 2131296609, and checkbox comes later after the checkMark names.
     */
    public static final int checkBox = 2131296609;
    public static final int checkImage;
    public static final int checkMark;
    public static final int checkMarkAll;
    public static final int checkMarkInd;
    public static final int checkMarkIv;
    /**
     * This field sorts after the checkMark names because lowercase 'b' follows uppercase 'M'.
     */
    public static final int checkbox;
    public static final int checked = 2131296616;
    public static final int chip = 2131296617;
    /**
     * chip1 to chip3 hold consecutive values from 2131296618 to 2131296620, one past chip at
     * 2131296617.
     */
    public static final int chip1 = 2131296618;
    public static final int chip2 = 2131296619;
    public static final int chip3 = 2131296620;
    public static final int chip_group = 2131296621;
    public static final int choosePhotoLayout;
    public static final int chooseWPBtn;
    public static final int chooseWPDivider = 2131296624;
    public static final int chronometer = 2131296625;
    public static final int city = 2131296626;
    public static final int cityEdt;
    public static final int cityEdt1;
    public static final int cityEdt2;
    public static final int cityInputLayout;
    public static final int clItemStoreScheduleDayView = 2131296631;
    public static final int clearBtn;
    public static final int clearDataInnerLayout = 2131296633;
    public static final int clearDataLayout = 2131296634;
    public static final int clearSearchImg;
    /**
     * clear_text follows clearSearchImg because '_' sorts after uppercase 'S'.
     */
    public static final int clear_text = 2131296636;
    public static final int clickerView;
    public static final int clip_horizontal = 2131296638;
    public static final int clip_vertical = 2131296639;
    public static final int clockBtnHolderL;
    public static final int clockBtnHolderR;
    public static final int clockButtonsLL;
    public static final int clockLayout;
    public static final int clockView;
    public static final int clockView1;
    public static final int closePopupImg;
    public static final int cnfPassword = 2131296647;
    public static final int collapseActionView = 2131296648;
    public static final int collapsingToolbarLayout = 2131296649;
    public static final int completeTV;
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
    public static final int countryEdt;
    /**
     * countryEdt1 and countryEdt2 come directly after countryEdt because a shorter prefix sorts
     * first. countryEdtt follows them because 't' sorts after the digits.
     */
    public static final int countryEdt1;
    public static final int countryEdt2;
    public static final int countryEdtt;
    public static final int countryInputLayout;
    public static final int countryRecyclerView = 2131296672;
    public static final int countryTypeTitle = 2131296673;
    public static final int countsCard = 2131296674;
    public static final int coverFrag = 2131296675;
    public static final int coverRV;
    public static final int coverage = 2131296677;
    public static final int cropImageView = 2131296678;
    /**
     * The crop_image_menu_ values run consecutively from 2131296679 to 2131296684. flip comes
     * before flip_horizontally because it is a prefix of it.
     */
    public static final int crop_image_menu_crop = 2131296679;
    public static final int crop_image_menu_flip = 2131296680;
    public static final int crop_image_menu_flip_horizontally = 2131296681;
    public static final int crop_image_menu_flip_vertically = 2131296682;
    public static final int crop_image_menu_rotate_left = 2131296683;
    public static final int crop_image_menu_rotate_right = 2131296684;
    public static final int currentShiftCard;
    public static final int custom = 2131296686;
    public static final int customDurationLL;
    public static final int customDurationRadio;
    public static final int customPanel = 2131296689;
    public static final int customTimeLL;
    public static final int customTimeRadio;
    public static final int cut = 2131296692;
    public static final int cvDialogCard;
    public static final int dailyHoursProfileLayout;
    public static final int dailyHoursTv;
    public static final int dailyNoteRB;
    public static final int dailyNotesByTv;
    public static final int dailyNotesLastUpdatedTv;
    public static final int dailyNotesTv;
    /**
     * dark holds 2131296700, placed after the daily names because 'r' follows 'i' in the third
     * character.
     */
    public static final int dark = 2131296700;
    public static final int dasUrlLayout = 2131296701;
    public static final int dashboardCB;
    public static final int dashboardDivider;
}
