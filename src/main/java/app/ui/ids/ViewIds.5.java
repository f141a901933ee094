package app.ui.ids;

// View identifiers for timecard, time-off, warning, work location and other screen elements.
public final class ViewIds {
    public static final int tcPunchDateInputLayout;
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
     * tcShiftButtonLayout is 2131298090 and test_checkbox_android_button_tint is 2131298111. That
     * gap of 21 matches the 20 fields between them plus one. Adding or removing a field in this
     * range breaks the one-per-field spacing.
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
    public static final int tempRL;
    public static final int temporaryRadio;
    /**
     * Only fields with a constant initializer can be used as case labels in a switch, because Java
     * requires constant expressions there. Fields declared without a value cannot be used that
     * way.
     */
    public static final int test_checkbox_android_button_tint = 2131298111;
    public static final int test_checkbox_app_button_tint = 2131298112;
    /**
     * The assigned values are all different, so code that compares an id against these constants
     * can tell the views apart. Two fields sharing a number would make that comparison ambiguous.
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
    /**
     * The name textUserIpLayout is kept exactly as written, because callers refer to the field by
     * that name.
     */
    public static final int textUserIpLayout = 2131298125;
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
     * In the ti* group only tiChatUrl, tiLatitude, tiLongitude and tiRwsUrl have values. Their
     * numbers, 2131298135, 2131298140, 2131298141 and 2131298143, still leave room for the
     * unassigned ti* fields in declaration order.
     */
    public static final int tiChatUrl = 2131298135;
    public static final int tiDomain;
    public static final int tiEmail;
    public static final int tiKernelUrl;
    public static final int tiLanguage;
    public static final int tiLatitude = 2131298140;
    public static final int tiLongitude = 2131298141;
    public static final int tiPassword;
    public static final int tiRwsUrl = 2131298143;
    public static final int tiUserId;
    public static final int tileHolderRL = 2131298145;
    public static final int time = 2131298146;
    public static final int timeOfOverrideLayout = 2131298147;
    public static final int timeOfOverrideTv;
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
    public static final int timePicker;
    public static final int timePickerCancelTV;
    public static final int timePickerContainer = 2131298162;
    public static final int timePickerDialogMandatoryIv = 2131298163;
    public static final int timePickerDialogTitleTV = 2131298164;
    public static final int timePickerLL;
    public static final int timePickerOkTV;
    /**
     * timePicker_verticalDivider mixes naming styles. Its value, 2131298167, follows the
     * alphabetical ordering rather than where it would sit by style.
     */
    public static final int timePicker_verticalDivider = 2131298167;
    public static final int timeRangeTV;
    public static final int timeTV;
    public static final int timecardBorderLayout = 2131298170;
    public static final int timecardErrorTv;
    public static final int timecardRecyclerView;
    public static final int timecardTabLayout;
    public static final int timecardViewPager;
    public static final int timelineView;
    public static final int title = 2131298176;
    public static final int title1;
    public static final int title2;
    public static final int titleDividerNoCustom = 2131298179;
    public static final int titleLL = 2131298180;
    public static final int titleLayout;
    public static final int titleTV;
    public static final int title_template = 2131298183;
    public static final int title_text_view = 2131298184;
    public static final int tlYear;
    public static final int toClicker;
    public static final int toDateET = 2131298187;
    public static final int toDateIL = 2131298188;
    public static final int toDurationET;
    public static final int toDurationIL = 2131298190;
    public static final int toTimeClicker;
    public static final int toTimeET;
    public static final int toTimeIL = 2131298193;
    public static final int todayDateTV;
    public static final int toggleNextWeekShifts = 2131298195;
    public static final int toolbar;
    public static final int top = 2131298197;
    public static final int topPanel = 2131298198;
    public static final int totalHrsLayout;
    public static final int totalHrsTV;
    public static final int totalHrsWeekTV;
    public static final int totallyAvState;
    public static final int touch_outside = 2131298203;
    public static final int trDepartmentRow = 2131298204;
    public static final int trStatusRow = 2131298205;
    public static final int trTypeRow = 2131298206;
    public static final int tradeReqDetailsLL;
    public static final int transactionTypeLayout = 2131298208;
    public static final int transactionTypeTv;
    public static final int transition_current_scene = 2131298210;
    public static final int transition_layout_save = 2131298211;
    public static final int transition_position = 2131298212;
    public static final int transition_scene_layoutid_cache = 2131298213;
    public static final int transition_transform = 2131298214;
    public static final int turnOffAllNotificationsCb = 2131298215;
    public static final int turnOffAllNotificationsTv = 2131298216;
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
     * tvDay0 through tvDay6 give seven numbered day slots. Code that indexes them by position
     * depends on this exact set.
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
    /**
     * tvWeekNo is followed by tvWeekNo1 through tvWeekNo6, six numbered slots plus an unnumbered
     * one. Code that picks a slot by number must account for the unnumbered field as well.
     */
    public static final int tvWeekNo;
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
    public static final int unitAddressPH;
    public static final int unitAddressTV;
    public static final int unitCityPH;
    public static final int unitCityTV;
    public static final int unitDetailsTV;
    public static final int unitIdPH;
    public static final int unitIdTV;
    public static final int unitIdTv;
    public static final int unitTimingsPH;
    public static final int unlabeled = 2131298391;
    /**
     * The name unseenViewwww is kept as written. Renaming it changes every reference to it.
     */
    public static final int unseenViewwww = 2131298392;
    public static final int untilDateEt;
    public static final int up = 2131298394;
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
    public static final int view = 2131298434;
    public static final int view1 = 2131298435;
    public static final int view2 = 2131298436;
    public static final int view3 = 2131298437;
    public static final int viewAuditStatusChange;
    public static final int viewPager;
    public static final int viewSkip;
    public static final int view_offset_helper = 2131298441;
    public static final int viewpump_layout_res = 2131298442;
    /**
     * viewpump_layout_res and viewpump_tag_id are consecutive, 2131298442 and 2131298443, like the
     * rest of the sequence.
     */
    public static final int viewpump_tag_id = 2131298443;
    public static final int visible = 2131298444;
    public static final int vpScheduleSpace;
    public static final int vpSettings;
    public static final int vpStoreScheduleSpace;
    public static final int wallpaperGrid;
    public static final int wallpaperIV;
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
    public static final int warningShiftImg;
    public static final int warningTimeLbl = 2131298476;
    public static final int warningTimeRow = 2131298477;
    public static final int warningTimeTv;
    public static final int warningView = 2131298479;
    public static final int warningsErrorDateTv;
    public static final int warningsErrorDescriptionTv = 2131298481;
    public static final int weatherIndicator = 2131298482;
    public static final int webviewLL;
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
     * The name weelSelDivider is kept as written, with value 2131298499.
     */
    public static final int weelSelDivider = 2131298499;
    public static final int wide = 2131298500;
    public static final int withText = 2131298501;
    /**
     * The name wokLocationDate is kept as written, with value 2131298502, next to the
     * workLocation* fields. It sorts before them because "wok" comes before "wor".
     */
    public static final int wokLocationDate = 2131298502;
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
    public static final int wrap = 2131298520;
    public static final int wrap_content = 2131298521;
    public static final int yearPicker = 2131298522;
    /**
     * zip, at 2131298523, is the last assigned value. A new field that sorts after it would take
     * the next number in sequence.
     */
    public static final int zip = 2131298523;
    public static final int zipCdEdt;
    public static final int zipEdt;
    public static final int zipEdt1;
    public static final int zipEdt2;
    public static final int zipInputLayout;
}
