package app.ui.ids;

// Resource ids of layout views.
public final class ViewIds {

    public static final int llClockInClockOut = R.id.llClockInClockOut;

    public static final int llDateView = R.id.llDateView;

    /**
     * The day rows llDay0 to llDay6 are numbered from 0. The notesDay groups below are numbered 1
     * to 7 and nonWorkingDaySwitch runs 0 to 7. Code that indexes across these sets must shift the
     * index between them.
     */
    public static final int llDay0 = R.id.llDay0;

    public static final int llDay1 = R.id.llDay1;

    public static final int llDay2 = R.id.llDay2;

    public static final int llDay3 = R.id.llDay3;

    public static final int llDay4 = R.id.llDay4;

    public static final int llDay5 = R.id.llDay5;

    public static final int llDay6 = R.id.llDay6;

    public static final int llDayOffCheck = R.id.llDayOffCheck;

    public static final int llDayOffHeader = R.id.llDayOffHeader;

    public static final int llDeclinedCheck = R.id.llDeclinedCheck;

    public static final int llDepartment = R.id.llDepartment;

    public static final int llDeviceMessages = R.id.llDeviceMessages;

    public static final int llDialog = R.id.llDialog;

    public static final int llDialogContainer = R.id.llDialogContainer;

    public static final int llDynamicList = R.id.llDynamicList;

    public static final int llEmail = R.id.llEmail;

    public static final int llEnableFingerprint = R.id.llEnableFingerprint;

    public static final int llEventPopup = R.id.llEventPopup;

    public static final int llExpandCollapse = R.id.llExpandCollapse;

    public static final int llGiveAway = R.id.llGiveAway;

    public static final int llHeader = R.id.llHeader;

    public static final int llMainClockView = R.id.llMainClockView;

    public static final int llMandatory = R.id.llMandatory;

    public static final int llMonthCalendarView = R.id.llMonthCalendarView;

    public static final int llMonthPickerMonthYear = R.id.llMonthPickerMonthYear;

    public static final int llMuteToggle = R.id.llMuteToggle;

    public static final int llPreviewClicker = R.id.llPreviewClicker;

    public static final int llPreviewGraphTable = R.id.llPreviewGraphTable;

    public static final int llPrintDetails = R.id.llPrintDetails;

    public static final int llPrintSummary = R.id.llPrintSummary;

    public static final int llProgressBar = R.id.llProgressBar;

    public static final int llPulse = R.id.llPulse;

    public static final int llPulseField = R.id.llPulseField;

    public static final int llRegisterLayout = R.id.llRegisterLayout;

    public static final int llRemoveSyncCalendar = R.id.llRemoveSyncCalendar;

    public static final int llRequestAdditionalWork = R.id.llRequestAdditionalWork;

    public static final int llRetry = R.id.llRetry;

    public static final int llSMSSchedule = R.id.llSMSSchedule;

    public static final int llScheduleProfilePic = R.id.llScheduleProfilePic;

    public static final int llShortcutsForSettingAllDays = R.id.llShortcutsForSettingAllDays;

    public static final int llSigning = R.id.llSigning;

    public static final int llStoreMessages = R.id.llStoreMessages;

    public static final int llSwap = R.id.llSwap;

    public static final int llSyncCalendar = R.id.llSyncCalendar;

    public static final int llTakeScheduleScreenshot = R.id.llTakeScheduleScreenshot;

    public static final int llTimeOffCheck = R.id.llTimeOffCheck;

    public static final int llTimeOffsDynamicList = R.id.llTimeOffsDynamicList;

    public static final int llTimeWithIcon = R.id.llTimeWithIcon;

    public static final int llViewObject = R.id.llViewObject;

    public static final int llWeekNavigationView = R.id.llWeekNavigationView;

    public static final int llWeekNo = R.id.llWeekNo;

    public static final int llWeekStar = R.id.llWeekStar;

    /**
     * llWidraw and llwithdraw are two separate ids. Looking one up in a layout that only declares
     * the other finds nothing.
     */
    public static final int llWidraw = R.id.llWidraw;

    public static final int ll_proxy = R.id.ll_proxy;

    public static final int llwithdraw = R.id.llwithdraw;

    public static final int loadingIndicator = R.id.loadingIndicator;

    public static final int loadingIndicatorPref = R.id.loadingIndicatorPref;

    public static final int loadingPH = R.id.loadingPH;

    public static final int loadingText = R.id.loadingText;

    public static final int loadingTextPref = R.id.loadingTextPref;

    public static final int locationAsOf = R.id.locationAsOf;

    public static final int locationButtonsLayout = R.id.locationButtonsLayout;

    public static final int locationCommentEdt = R.id.locationCommentEdt;

    public static final int locationCommentInputLayout = R.id.locationCommentInputLayout;

    public static final int locationContainer = R.id.locationContainer;

    public static final int locationDescEdt = R.id.locationDescEdt;

    public static final int locationDescInputLayout = R.id.locationDescInputLayout;

    public static final int locationFromDateEdt = R.id.locationFromDateEdt;

    public static final int locationFromDateInputLayout = R.id.locationFromDateInputLayout;

    public static final int locationHeaderLayout = R.id.locationHeaderLayout;

    public static final int locationLL = R.id.locationLL;

    public static final int locationLayout = R.id.locationLayout;

    public static final int locationRadioGroup = R.id.locationRadioGroup;

    public static final int locationStatusLayout = R.id.locationStatusLayout;

    /**
     * locationTV and locationTv differ only by case and are distinct ids. Use the spelling the
     * layout declares.
     */
    public static final int locationTV = R.id.locationTV;

    public static final int locationToDateEdt = R.id.locationToDateEdt;

    public static final int locationToDateInputLayout = R.id.locationToDateInputLayout;

    public static final int locationTv = R.id.locationTv;

    /**
     * loginWV and login_webview are separate ids, not aliases of one view.
     */
    public static final int loginWV = R.id.loginWV;

    public static final int login_webview = R.id.login_webview;

    public static final int logout = R.id.logout;

    public static final int logsScrollView = R.id.logsScrollView;

    public static final int mainContent = R.id.mainContent;

    public static final int mainLL = R.id.mainLL;

    public static final int mainRL = R.id.mainRL;

    public static final int managerId = R.id.managerId;

    public static final int managerIdLayout = R.id.managerIdLayout;

    public static final int managerLayout = R.id.managerLayout;

    public static final int managerOverrideBtn = R.id.managerOverrideBtn;

    public static final int managerTv = R.id.managerTv;

    public static final int manualCodeLayout = R.id.manualCodeLayout;

    public static final int manualProductKeyBtn = R.id.manualProductKeyBtn;

    public static final int markTv = R.id.markTv;

    public static final int markerAttributeHeader = R.id.markerAttributeHeader;

    public static final int markerAttributeTV = R.id.markerAttributeTV;

    public static final int markerAttributeValueTV = R.id.markerAttributeValueTV;

    public static final int markerDescTV = R.id.markerDescTV;

    public static final int markerDetailHeaderLL = R.id.markerDetailHeaderLL;

    public static final int markerDetailLL = R.id.markerDetailLL;

    public static final int markerIdTV = R.id.markerIdTV;

    public static final int markerImage = R.id.markerImage;

    public static final int markerPriorityLL = R.id.markerPriorityLL;

    public static final int markerTimeTV = R.id.markerTimeTV;

    public static final int masked = R.id.masked;

    public static final int maxDaysPerWeekTv = R.id.maxDaysPerWeekTv;

    public static final int mealWaiverEdt = R.id.mealWaiverEdt;

    public static final int mealWaiverFromEdt = R.id.mealWaiverFromEdt;

    public static final int mealWaiverFromInputLayout = R.id.mealWaiverFromInputLayout;

    public static final int mealWaiverStatusEdt = R.id.mealWaiverStatusEdt;

    public static final int mealWaiverStatusLayout = R.id.mealWaiverStatusLayout;

    public static final int mealWaiverToEdt = R.id.mealWaiverToEdt;

    public static final int mealWaiverToInputLayout = R.id.mealWaiverToInputLayout;

    public static final int meal_waiver_request = R.id.meal_waiver_request;

    public static final int media_actions = R.id.media_actions;

    public static final int menu1 = R.id.menu1;

    public static final int menu2 = R.id.menu2;

    public static final int menu3 = R.id.menu3;

    public static final int menuItemText = R.id.menuItemText;

    public static final int menuText = R.id.menuText;

    public static final int meridianLabel = R.id.meridianLabel;

    public static final int meridianPicker = R.id.meridianPicker;

    public static final int message = R.id.message;

    public static final int messageTV = R.id.messageTV;

    public static final int middle = R.id.middle;

    public static final int middleLL = R.id.middleLL;

    public static final int mini = R.id.mini;

    public static final int minutesPicker = R.id.minutesPicker;

    public static final int mobile = R.id.mobile;

    public static final int mobileCarrierEdt = R.id.mobileCarrierEdt;

    public static final int mobileCarrierEdtlayout = R.id.mobileCarrierEdtlayout;

    public static final int mobileEdt = R.id.mobileEdt;

    public static final int mobileEdt1 = R.id.mobileEdt1;

    public static final int mobileEdt1layout = R.id.mobileEdt1layout;

    public static final int mobileEdt2 = R.id.mobileEdt2;

    public static final int mobileEdt2layout = R.id.mobileEdt2layout;

    public static final int mobileEdtlayout = R.id.mobileEdtlayout;

    public static final int monthLabel = R.id.monthLabel;

    public static final int monthPicker = R.id.monthPicker;

    public static final int monthSelector = R.id.monthSelector;

    public static final int month_grid = R.id.month_grid;

    public static final int month_navigation_bar = R.id.month_navigation_bar;

    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    public static final int month_navigation_next = R.id.month_navigation_next;

    public static final int month_navigation_previous = R.id.month_navigation_previous;

    public static final int month_title = R.id.month_title;

    public static final int moreBtn = R.id.moreBtn;

    public static final int moreItemGridView = R.id.moreItemGridView;

    public static final int moreLessBtn = R.id.moreLessBtn;

    public static final int moreMenu = R.id.moreMenu;

    /**
     * The mtrl_ names must match the ids declared in the layouts that use them. Renaming one here
     * without renaming it there breaks the lookup.
     */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    public static final int mtrl_picker_header = R.id.mtrl_picker_header;

    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    public static final int multiply = R.id.multiply;

    public static final int multisample = R.id.multisample;

    public static final int muteField = R.id.muteField;

    public static final int muteFromNotifTextField = R.id.muteFromNotifTextField;

    public static final int muteNotifFromTimeEdt = R.id.muteNotifFromTimeEdt;

    public static final int muteNotifFromTimeInputLayout = R.id.muteNotifFromTimeInputLayout;

    public static final int muteNotifToTimeEdt = R.id.muteNotifToTimeEdt;

    public static final int muteNotifToTimeInputLayout = R.id.muteNotifToTimeInputLayout;

    public static final int muteTimeLayout = R.id.muteTimeLayout;

    public static final int muteToNotifTextField = R.id.muteToNotifTextField;

    public static final int mute_notifications_request = R.id.mute_notifications_request;

    public static final int myLocationBtn = R.id.myLocationBtn;

    public static final int myLocationCB = R.id.myLocationCB;

    public static final int myMessageTV = R.id.myMessageTV;

    public static final int myMessagemainRL = R.id.myMessagemainRL;

    public static final int name = R.id.name;

    public static final int nameEdt1 = R.id.nameEdt1;

    public static final int nameEdt1layout = R.id.nameEdt1layout;

    public static final int nameEdt2 = R.id.nameEdt2;

    public static final int nameEdt2layout = R.id.nameEdt2layout;

    public static final int nameTV = R.id.nameTV;

    public static final int navIconIV = R.id.navIconIV;

    public static final int nav_tab = R.id.nav_tab;

    public static final int navigationGroupAbout = R.id.navigationGroupAbout;

    public static final int navigationGroupStandard = R.id.navigationGroupStandard;

    public static final int navigation_about = R.id.navigation_about;

    public static final int navigation_absence_calendar = R.id.navigation_absence_calendar;

    public static final int navigation_availability = R.id.navigation_availability;

    public static final int navigation_chat_bot = R.id.navigation_chat_bot;

    public static final int navigation_clock = R.id.navigation_clock;

    public static final int navigation_header_container = R.id.navigation_header_container;

    public static final int navigation_home = R.id.navigation_home;

    public static final int navigation_leave_balance = R.id.navigation_leave_balance;

    public static final int navigation_logout = R.id.navigation_logout;

    public static final int navigation_mywork = R.id.navigation_mywork;

    public static final int navigation_oneapp = R.id.navigation_oneapp;

    public static final int navigation_profile = R.id.navigation_profile;

    public static final int navigation_qchat = R.id.navigation_qchat;

    public static final int navigation_qdoc = R.id.navigation_qdoc;

    public static final int navigation_qnote = R.id.navigation_qnote;

    public static final int navigation_request = R.id.navigation_request;

    public static final int navigation_schedule = R.id.navigation_schedule;

    public static final int navigation_store_manager = R.id.navigation_store_manager;

    public static final int navigation_store_schedule = R.id.navigation_store_schedule;

    public static final int navigation_theme = R.id.navigation_theme;

    public static final int navigation_time_card = R.id.navigation_time_card;

    public static final int navigation_norsalin = R.id.navigation_norsalin;

    public static final int navigation_norsalin_post = R.id.navigation_norsalin_post;

    public static final int navigation_work_locations = R.id.navigation_work_locations;

    public static final int nearbyLocationCB = R.id.nearbyLocationCB;

    public static final int nestedScrollViewRequest = R.id.nestedScrollViewRequest;

    public static final int never = R.id.never;

    public static final int newEmailEdt = R.id.newEmailEdt;

    public static final int newEmailInputLayout = R.id.newEmailInputLayout;

    public static final int newPhoneCarrierEdt = R.id.newPhoneCarrierEdt;

    public static final int newPhoneCarrierInputLayout = R.id.newPhoneCarrierInputLayout;

    public static final int newPhoneEdt = R.id.newPhoneEdt;

    public static final int newPhoneInputLayout = R.id.newPhoneInputLayout;

    public static final int nextAwardDateSkey = R.id.nextAwardDateSkey;

    public static final int nextWeekBtn = R.id.nextWeekBtn;

    /**
     * nl_NL and pt_BR are view ids like every other field. Their spelling does not make them
     * locale values.
     */
    public static final int nl_NL = R.id.nl_NL;

    public static final int noDataTV = R.id.noDataTV;

    public static final int noPicIV = R.id.noPicIV;

    public static final int noRespondersTV = R.id.noRespondersTV;

    public static final int noScroll = R.id.noScroll;

    public static final int noUpcomingCardsLL = R.id.noUpcomingCardsLL;

    public static final int nonCompactBtmSpacer = R.id.nonCompactBtmSpacer;

    public static final int nonHomeCountTV = R.id.nonHomeCountTV;

    public static final int nonHomeImg = R.id.nonHomeImg;

    /**
     * There are eight switches, 0 to 7, one more than the seven llDay rows. Loops bounded by one
     * set do not cover the other.
     */
    public static final int nonWorkingDaySwitch0 = R.id.nonWorkingDaySwitch0;

    public static final int nonWorkingDaySwitch1 = R.id.nonWorkingDaySwitch1;

    public static final int nonWorkingDaySwitch2 = R.id.nonWorkingDaySwitch2;

    public static final int nonWorkingDaySwitch3 = R.id.nonWorkingDaySwitch3;

    public static final int nonWorkingDaySwitch4 = R.id.nonWorkingDaySwitch4;

    public static final int nonWorkingDaySwitch5 = R.id.nonWorkingDaySwitch5;

    public static final int nonWorkingDaySwitch6 = R.id.nonWorkingDaySwitch6;

    public static final int nonWorkingDaySwitch7 = R.id.nonWorkingDaySwitch7;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notAvState = R.id.notAvState;

    public static final int notScheduledTV = R.id.notScheduledTV;

    public static final int noteDialogLayout = R.id.noteDialogLayout;

    public static final int noteEdt = R.id.noteEdt;

    public static final int noteSaveImageView = R.id.noteSaveImageView;

    public static final int noteTableRow = R.id.noteTableRow;

    public static final int noteToManagerDialogEdt = R.id.noteToManagerDialogEdt;

    public static final int noteToManagerEdt = R.id.noteToManagerEdt;

    public static final int note_to_manager = R.id.note_to_manager;

    public static final int notesButtonLayout = R.id.notesButtonLayout;

    public static final int notesDateTv = R.id.notesDateTv;

    /**
     * Each notes day has three ids: a date text, a layout and a text, numbered 1 to 7. notesDayAll
     * repeats the same pattern for the all-days row.
     */
    public static final int notesDay1DateTv = R.id.notesDay1DateTv;

    public static final int notesDay1Layout = R.id.notesDay1Layout;

    public static final int notesDay1Tv = R.id.notesDay1Tv;

    public static final int notesDay2DateTv = R.id.notesDay2DateTv;

    public static final int notesDay2Layout = R.id.notesDay2Layout;

    public static final int notesDay2Tv = R.id.notesDay2Tv;

    public static final int notesDay3DateTv = R.id.notesDay3DateTv;

    public static final int notesDay3Layout = R.id.notesDay3Layout;

    public static final int notesDay3Tv = R.id.notesDay3Tv;

    public static final int notesDay4DateTv = R.id.notesDay4DateTv;

    public static final int notesDay4Layout = R.id.notesDay4Layout;

    public static final int notesDay4Tv = R.id.notesDay4Tv;

    public static final int notesDay5DateTv = R.id.notesDay5DateTv;

    public static final int notesDay5Layout = R.id.notesDay5Layout;

    public static final int notesDay5Tv = R.id.notesDay5Tv;

    public static final int notesDay6DateTv = R.id.notesDay6DateTv;

    public static final int notesDay6Layout = R.id.notesDay6Layout;

    public static final int notesDay6Tv = R.id.notesDay6Tv;

    public static final int notesDay7DateTv = R.id.notesDay7DateTv;

    public static final int notesDay7Layout = R.id.notesDay7Layout;

    public static final int notesDay7Tv = R.id.notesDay7Tv;

    public static final int notesDayAllDateTv = R.id.notesDayAllDateTv;

    public static final int notesDayAllLayout = R.id.notesDayAllLayout;

    public static final int notesDayAllTv = R.id.notesDayAllTv;

    public static final int notesHeaderLL = R.id.notesHeaderLL;

    public static final int notesHeaderLayout = R.id.notesHeaderLayout;

    public static final int notesHeaderTV = R.id.notesHeaderTV;

    public static final int notesInputLayout = R.id.notesInputLayout;

    public static final int notesLL = R.id.notesLL;

    public static final int notesLabel = R.id.notesLabel;

    public static final int notesSection = R.id.notesSection;

    public static final int notesTV = R.id.notesTV;

    public static final int notesTcDialogEdt = R.id.notesTcDialogEdt;

    public static final int notesValueTv = R.id.notesValueTv;

    public static final int notifAlllinearLayout = R.id.notifAlllinearLayout;

    public static final int notifEmailLinearLayout = R.id.notifEmailLinearLayout;

    public static final int notifEmailView = R.id.notifEmailView;

    public static final int notifLayout = R.id.notifLayout;

    public static final int notifPushLinearLayout = R.id.notifPushLinearLayout;

    public static final int notifPushView = R.id.notifPushView;

    public static final int notifSmsLinearLayout = R.id.notifSmsLinearLayout;

    public static final int notifSmsView = R.id.notifSmsView;

    public static final int notifView1 = R.id.notifView1;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int notifications_pref_request = R.id.notifications_pref_request;

    public static final int notifyeditLayout = R.id.notifyeditLayout;

    public static final int np__numberpicker_input = R.id.np__numberpicker_input;

    public static final int numResponsesTV = R.id.numResponsesTV;

    public static final int numberPicker1 = R.id.numberPicker1;

    public static final int numberPicker2 = R.id.numberPicker2;

    public static final int numberPicker3 = R.id.numberPicker3;

    public static final int off = R.id.off;

    public static final int officephoneEdt1 = R.id.officephoneEdt1;

    public static final int officephoneEdt1layout = R.id.officephoneEdt1layout;

    public static final int officephoneEdt2 = R.id.officephoneEdt2;

    public static final int officephoneEdt2layout = R.id.officephoneEdt2layout;

    public static final int okBtn = R.id.okBtn;

    public static final int ok_tv = R.id.ok_tv;

    public static final int ok_tv_time = R.id.ok_tv_time;

    public static final int on = R.id.on;

    public static final int onCallAvAddBtn = R.id.onCallAvAddBtn;

    public static final int onCallAvHeader = R.id.onCallAvHeader;

    public static final int onCallAvWindowRV = R.id.onCallAvWindowRV;

    public static final int onCallTimings = R.id.onCallTimings;

    public static final int onTouch = R.id.onTouch;

    public static final int openShiftPtsL = R.id.openShiftPtsL;

    public static final int openShiftPtsTV = R.id.openShiftPtsTV;

    public static final int otherOptionsBtn = R.id.otherOptionsBtn;

    public static final int outline = R.id.outline;

    public static final int oval = R.id.oval;

    public static final int overriddenLayout = R.id.overriddenLayout;

    public static final int overriddenTv = R.id.overriddenTv;

    public static final int packed = R.id.packed;

    public static final int paged = R.id.paged;

    public static final int pager = R.id.pager;

    public static final int parallax = R.id.parallax;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parent_matrix = R.id.parent_matrix;

    public static final int partialApprovalDueByEdt = R.id.partialApprovalDueByEdt;

    public static final int partialDayOffLayout = R.id.partialDayOffLayout;

    public static final int partialDayOffTypeEdt = R.id.partialDayOffTypeEdt;

    public static final int partialEndTimeEdt = R.id.partialEndTimeEdt;

    public static final int partialNotesEdt = R.id.partialNotesEdt;

    public static final int partialStartDateEdt = R.id.partialStartDateEdt;

    public static final int partialStartTimeEdt = R.id.partialStartTimeEdt;

    public static final int partiallyAvState = R.id.partiallyAvState;

    public static final int passwordId = R.id.passwordId;

    public static final int password_toggle = R.id.password_toggle;

    public static final int pastReqTV = R.id.pastReqTV;

    public static final int pauseTV = R.id.pauseTV;

    public static final int payResultActivityLbl = R.id.payResultActivityLbl;

    public static final int payResultActivityTv = R.id.payResultActivityTv;

    public static final int payResultDateLbl = R.id.payResultDateLbl;

    public static final int payResultDateTv = R.id.payResultDateTv;

    public static final int payResultDaysTv = R.id.payResultDaysTv;

    public static final int payResultDeptLbl = R.id.payResultDeptLbl;

    public static final int payResultDeptTv = R.id.payResultDeptTv;

    public static final int payResultDescTv = R.id.payResultDescTv;

    public static final int payResultDescriptionTv = R.id.payResultDescriptionTv;

    public static final int payResultDetailsLayout = R.id.payResultDetailsLayout;

    public static final int payResultDurationTv = R.id.payResultDurationTv;

    public static final int payResultErrorTv = R.id.payResultErrorTv;

    public static final int payResultHeaderLayout = R.id.payResultHeaderLayout;

    public static final int payResultHoursTv = R.id.payResultHoursTv;

    public static final int payResultJobCodeLbl = R.id.payResultJobCodeLbl;

    public static final int payResultJobCodeTv = R.id.payResultJobCodeTv;

    public static final int payResultRecyclerView = R.id.payResultRecyclerView;

    public static final int payResultStoreLbl = R.id.payResultStoreLbl;

    public static final int payResultStoreTv = R.id.payResultStoreTv;

    public static final int payResultTimeTv = R.id.payResultTimeTv;

    public static final int payResultTotalHeader = R.id.payResultTotalHeader;

    public static final int payResultUnitsTv = R.id.payResultUnitsTv;

    public static final int pbWeek = R.id.pbWeek;

    /**
     * pbWeek is a separate id from the numbered pbWeekNo1 to pbWeekNo6, which start at 1.
     */
    public static final int pbWeekNo1 = R.id.pbWeekNo1;

    public static final int pbWeekNo2 = R.id.pbWeekNo2;

    public static final int pbWeekNo3 = R.id.pbWeekNo3;

    public static final int pbWeekNo4 = R.id.pbWeekNo4;

    public static final int pbWeekNo5 = R.id.pbWeekNo5;

    public static final int pbWeekNo6 = R.id.pbWeekNo6;

    public static final int peekHeight = R.id.peekHeight;

    public static final int pendingIndicator = R.id.pendingIndicator;

    public static final int pendingRequestLayout = R.id.pendingRequestLayout;

    public static final int pendingRequestTv = R.id.pendingRequestTv;

    public static final int pendingTV = R.id.pendingTV;

    public static final int percent = R.id.percent;

    public static final int permanentRadio = R.id.permanentRadio;

    public static final int phone = R.id.phone;

    public static final int phoneEdt = R.id.phoneEdt;

    public static final int phoneEdtlayout = R.id.phoneEdtlayout;

    public static final int phone_change_request = R.id.phone_change_request;

    public static final int picker1 = R.id.picker1;

    public static final int picker1Label = R.id.picker1Label;

    public static final int picker2 = R.id.picker2;

    public static final int picker2Label = R.id.picker2Label;

    public static final int picker3 = R.id.picker3;

    public static final int picker_one = R.id.picker_one;

    public static final int picker_one_duration = R.id.picker_one_duration;

    public static final int picker_one_time = R.id.picker_one_time;

    public static final int picker_three = R.id.picker_three;

    public static final int picker_three_time = R.id.picker_three_time;

    public static final int picker_two = R.id.picker_two;

    public static final int picker_two_duration = R.id.picker_two_duration;

    public static final int picker_two_time = R.id.picker_two_time;

    public static final int pin = R.id.pin;

    public static final int popupMenuImageView = R.id.popupMenuImageView;

    public static final int popupMenuTextView = R.id.popupMenuTextView;

    public static final int popupRecyclerView = R.id.popupRecyclerView;

    public static final int postBreakView = R.id.postBreakView;

    public static final int predefinedLL = R.id.predefinedLL;

    public static final int prefAvHeader = R.id.prefAvHeader;

    public static final int prefTimings = R.id.prefTimings;

    public static final int preferenceTv = R.id.preferenceTv;

    public static final int preferencesLayout = R.id.preferencesLayout;

    public static final int preferredAvAddBtn = R.id.preferredAvAddBtn;

    public static final int preferredAvWindowRV = R.id.preferredAvWindowRV;

    public static final int preferredInd = R.id.preferredInd;

    public static final int prefproxy = R.id.prefproxy;

    public static final int prefproxyportlabel = R.id.prefproxyportlabel;

    public static final int prevWeekBtn = R.id.prevWeekBtn;

    public static final int preview = R.id.preview;

    public static final int primaryDot = R.id.primaryDot;

    public static final int proceed = R.id.proceed;

    public static final int productKeyText = R.id.productKeyText;

    public static final int profileAddressTv = R.id.profileAddressTv;

    public static final int profileAssociateNameTv = R.id.profileAssociateNameTv;

    public static final int profileButtonLayout = R.id.profileButtonLayout;

    public static final int profileDepartmentLayout = R.id.profileDepartmentLayout;

    public static final int profileEmailLayout = R.id.profileEmailLayout;

    public static final int profileEmailTv = R.id.profileEmailTv;

    public static final int profileImageView = R.id.profileImageView;

    public static final int profilePicEditImg = R.id.profilePicEditImg;

    public static final int profilePicIV = R.id.profilePicIV;

    public static final int profilePicTV = R.id.profilePicTV;

    public static final int profileSkillsLayout = R.id.profileSkillsLayout;

    public static final int profileStaffGrpLayout = R.id.profileStaffGrpLayout;

    public static final int profileUnitIdTv = R.id.profileUnitIdTv;

    public static final int progressBarRL = R.id.progressBarRL;

    public static final int progressLayout = R.id.progressLayout;

    public static final int progress_bar_layout = R.id.progress_bar_layout;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int proxyUrlLayout = R.id.proxyUrlLayout;

    public static final int pt_BR = R.id.pt_BR;

    public static final int pulseField = R.id.pulseField;
}
