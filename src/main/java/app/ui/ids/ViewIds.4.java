package app.ui.ids;

/**
 * View resource ID constants.
 */
public final class ViewIds {
    public static final int punchDateLayout = R.id.punchDateLayout;
    public static final int punchDateTv = R.id.punchDateTv;
    public static final int punchTimeLayout = R.id.punchTimeLayout;
    /**
     * punchTimeTV and punchTimeTv differ only in case. Java treats them as two separate fields,
     * and each copies a different R.id entry, so they are not interchangeable.
     */
    public static final int punchTimeTV = R.id.punchTimeTV;
    /**
     * This is the lower-case twin of punchTimeTV. Choose the one whose name matches the id in the
     * layout being inflated.
     */
    public static final int punchTimeTv = R.id.punchTimeTv;

    public static final int pushField = R.id.pushField;

    public static final int pushNotificationsCb = R.id.pushNotificationsCb;

    public static final int pushNotificationsTv = R.id.pushNotificationsTv;

    public static final int qrCodeScanner = R.id.qrCodeScanner;
    public static final int qrScannerButton = R.id.qrScannerButton;
    public static final int quickActionsEdit = R.id.quickActionsEdit;
    public static final int quickActionsLabel = R.id.quickActionsLabel;
    public static final int quickActionsMenu = R.id.quickActionsMenu;
    public static final int quickResponsesHeader = R.id.quickResponsesHeader;
    public static final int quickResponsesLL = R.id.quickResponsesLL;

    /**
     * The rBtn group holds one id per punch kind. Code that switches on these values must list
     * every kind it handles, because a missing case gets no compile-time warning.
     */
    public static final int rBtnBreakIn = R.id.rBtnBreakIn;
    public static final int rBtnBreakOut = R.id.rBtnBreakOut;
    public static final int rBtnClockIn = R.id.rBtnClockIn;
    public static final int rBtnClockOut = R.id.rBtnClockOut;
    public static final int rBtnLaborTransfer = R.id.rBtnLaborTransfer;
    public static final int rBtnMealIn = R.id.rBtnMealIn;
    public static final int rBtnMealOut = R.id.rBtnMealOut;

    public static final int radio = R.id.radio;

    public static final int rawPunchAlertImage = R.id.rawPunchAlertImage;

    public static final int rawPunchAwaitingApprovalImage = R.id.rawPunchAwaitingApprovalImage;
    public static final int rawPunchDescriptionTv = R.id.rawPunchDescriptionTv;

    public static final int rawPunchDetailsLayout = R.id.rawPunchDetailsLayout;

    public static final int rawPunchErrorDateTv = R.id.rawPunchErrorDateTv;

    public static final int rawPunchErrorDescriptionTv = R.id.rawPunchErrorDescriptionTv;

    public static final int rawPunchHeaderLayout = R.id.rawPunchHeaderLayout;
    public static final int rawPunchImage = R.id.rawPunchImage;
    public static final int rawPunchShiftImg = R.id.rawPunchShiftImg;
    public static final int rawPunchTimeTv = R.id.rawPunchTimeTv;
    public static final int rawPunchTitleTv = R.id.rawPunchTitleTv;
    public static final int rawPunchWarningHeaderLayout = R.id.rawPunchWarningHeaderLayout;
    /**
     * rbDayView, rbWeekView and rb3DayView are separate ids from rbDay, rbWeek and rbMonth. Each
     * set belongs to its own group of radio buttons, so a check against one set never matches the
     * other.
     */
    public static final int rb3DayView = R.id.rb3DayView;
    public static final int rbDay = R.id.rbDay;
    public static final int rbDayView = R.id.rbDayView;
    public static final int rbMonth = R.id.rbMonth;
    public static final int rbSelectDate = R.id.rbSelectDate;
    public static final int rbShowAll = R.id.rbShowAll;
    public static final int rbShowAllDays = R.id.rbShowAllDays;
    public static final int rbShowDetailedView = R.id.rbShowDetailedView;
    public static final int rbShowSchDaysOnly = R.id.rbShowSchDaysOnly;
    public static final int rbShowScheduled = R.id.rbShowScheduled;
    public static final int rbShowSummaryView = R.id.rbShowSummaryView;
    public static final int rbToday = R.id.rbToday;
    public static final int rbWeek = R.id.rbWeek;
    public static final int rbWeekView = R.id.rbWeekView;
    public static final int reasonClicker = R.id.reasonClicker;

    public static final int reasonET = R.id.reasonET;

    public static final int reasonIL = R.id.reasonIL;

    public static final int receiptTimeLayout = R.id.receiptTimeLayout;

    public static final int recognitionView = R.id.recognitionView;
    public static final int rectangle = R.id.rectangle;
    public static final int refreshLayout = R.id.refreshLayout;

    public static final int registrationLayout = R.id.registrationLayout;

    public static final int registrationcode = R.id.registrationcode;

    public static final int relation = R.id.relation;
    public static final int relationEdt1 = R.id.relationEdt1;
    public static final int relationEdt1layout = R.id.relationEdt1layout;
    public static final int relationEdt2 = R.id.relationEdt2;
    public static final int relationEdt2layout = R.id.relationEdt2layout;
    public static final int removeLocationImageView = R.id.removeLocationImageView;
    public static final int replyMessageTV = R.id.replyMessageTV;
    public static final int replyMessageWV = R.id.replyMessageWV;
    public static final int replyMessagemainRL = R.id.replyMessagemainRL;
    public static final int reqTypeBar = R.id.reqTypeBar;
    public static final int requestAddMoreLocationsTv = R.id.requestAddMoreLocationsTv;

    public static final int requestAsOf = R.id.requestAsOf;
    public static final int requestAsOfEndDateTv = R.id.requestAsOfEndDateTv;
    public static final int requestAsOfStartDateTv = R.id.requestAsOfStartDateTv;
    public static final int requestButtonsLayout = R.id.requestButtonsLayout;
    public static final int requestCardView = R.id.requestCardView;

    public static final int requestCheckBalance = R.id.requestCheckBalance;
    public static final int requestCommentEdt = R.id.requestCommentEdt;

    public static final int requestCommentInputLayout = R.id.requestCommentInputLayout;
    public static final int requestContainer = R.id.requestContainer;
    public static final int requestDescEdt = R.id.requestDescEdt;
    public static final int requestDescInputLayout = R.id.requestDescInputLayout;
    public static final int requestDescTV = R.id.requestDescTV;
    public static final int requestDetailsBanner = R.id.requestDetailsBanner;
    public static final int requestEndDateTv = R.id.requestEndDateTv;
    public static final int requestErrorTv = R.id.requestErrorTv;
    public static final int requestFilterNoneTv = R.id.requestFilterNoneTv;
    public static final int requestFilterTv = R.id.requestFilterTv;
    public static final int requestFromDateEdt = R.id.requestFromDateEdt;
    public static final int requestFromDateInputLayout = R.id.requestFromDateInputLayout;
    public static final int requestHeaderLayout = R.id.requestHeaderLayout;
    public static final int requestImageView = R.id.requestImageView;
    public static final int requestRecyclerView = R.id.requestRecyclerView;
    public static final int requestSelectLocationErrTv = R.id.requestSelectLocationErrTv;
    public static final int requestSelectedLocationHdrTv = R.id.requestSelectedLocationHdrTv;
    public static final int requestSelectedLocationsList = R.id.requestSelectedLocationsList;
    public static final int requestStartDateTv = R.id.requestStartDateTv;
    public static final int requestStatusImageView = R.id.requestStatusImageView;

    public static final int requestStatusImg = R.id.requestStatusImg;

    public static final int requestStatusLayout = R.id.requestStatusLayout;

    public static final int requestStatusRow = R.id.requestStatusRow;

    public static final int requestStatusText = R.id.requestStatusText;

    public static final int requestSwipeRefreshLayout = R.id.requestSwipeRefreshLayout;
    public static final int requestToDateEdt = R.id.requestToDateEdt;
    public static final int requestToDateInputLayout = R.id.requestToDateInputLayout;
    public static final int requestTypeCardView = R.id.requestTypeCardView;

    public static final int requestTypeErrorTv = R.id.requestTypeErrorTv;
    public static final int requestTypeIV = R.id.requestTypeIV;

    public static final int requestTypeIndicator = R.id.requestTypeIndicator;
    public static final int requestTypeMandatoryIv = R.id.requestTypeMandatoryIv;
    public static final int requestTypeRecyclerView = R.id.requestTypeRecyclerView;
    /**
     * requestTypeTV and requestTypeTv both exist with different case. Each maps to its own R.id
     * entry.
     */
    public static final int requestTypeTV = R.id.requestTypeTV;
    public static final int requestTypeTitle = R.id.requestTypeTitle;
    public static final int requestTypeTv = R.id.requestTypeTv;

    public static final int requestWorkLocationButtonsLayout = R.id.requestWorkLocationButtonsLayout;
    public static final int requestedDaysTv = R.id.requestedDaysTv;
    public static final int requesterInfoLL = R.id.requesterInfoLL;
    public static final int requesterNameTV = R.id.requesterNameTV;
    public static final int requesterProfilePicTV = R.id.requesterProfilePicTV;
    public static final int requesterShiftDetailsTV = R.id.requesterShiftDetailsTV;
    public static final int requestsRecycler = R.id.requestsRecycler;
    public static final int resetBtn = R.id.resetBtn;
    public static final int respondedFilterList = R.id.respondedFilterList;
    public static final int responseDesc = R.id.responseDesc;
    public static final int responseNotesRL = R.id.responseNotesRL;

    public static final int responseNotesTV = R.id.responseNotesTV;
    public static final int responseRv = R.id.responseRv;
    public static final int responseShiftTV = R.id.responseShiftTV;
    public static final int responseTimeTV = R.id.responseTimeTV;
    public static final int rfxCalendar = R.id.rfxCalendar;
    public static final int rfxDatePicker = R.id.rfxDatePicker;
    public static final int rfxNote = R.id.rfxNote;

    public static final int rfxQrReaderView = R.id.rfxQrReaderView;

    public static final int rgPermanentTemp = R.id.rgPermanentTemp;

    public static final int rgScheduleDays = R.id.rgScheduleDays;
    public static final int rgScheduledDays = R.id.rgScheduledDays;
    public static final int right = R.id.right;
    public static final int rightRL = R.id.rightRL;
    public static final int rightTopRL = R.id.rightTopRL;
    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int rlAvailabilityStatus = R.id.rlAvailabilityStatus;
    public static final int rlBaseTitleBar = R.id.rlBaseTitleBar;
    public static final int rlDialog = R.id.rlDialog;
    public static final int rlScheduleDateHeader = R.id.rlScheduleDateHeader;
    public static final int rootRL = R.id.rootRL;

    public static final int root_container = R.id.root_container;

    public static final int rotationSelectionHeaderRL = R.id.rotationSelectionHeaderRL;
    public static final int rotationTabHolderLL = R.id.rotationTabHolderLL;
    public static final int rotationsClicker = R.id.rotationsClicker;
    public static final int rotationsET = R.id.rotationsET;
    public static final int rotationsIL = R.id.rotationsIL;

    public static final int rotnLabl = R.id.rotnLabl;

    public static final int rounded = R.id.rounded;

    public static final int ruiDatePicker = R.id.ruiDatePicker;

    /**
     * ru_RU and sv_SE are plain id names like any other. The fields hold resource ids, not locale
     * data.
     */
    public static final int ru_RU = R.id.ru_RU;
    public static final int rvAbsenceCalendarList = R.id.rvAbsenceCalendarList;
    public static final int rvAvailabilityConflictList = R.id.rvAvailabilityConflictList;
    public static final int rvButtonList = R.id.rvButtonList;
    public static final int rvChatList = R.id.rvChatList;
    public static final int rvDeviceMessages = R.id.rvDeviceMessages;
    public static final int rvFilterDepartmentList = R.id.rvFilterDepartmentList;
    public static final int rvMarkerAttributeList = R.id.rvMarkerAttributeList;
    public static final int rvMonths = R.id.rvMonths;
    public static final int rvOptionList = R.id.rvOptionList;
    public static final int rvScheduleList = R.id.rvScheduleList;
    public static final int rvStoreMessages = R.id.rvStoreMessages;
    public static final int rvStoreScheduleAssociateList = R.id.rvStoreScheduleAssociateList;
    public static final int rvStoreScheduleList = R.id.rvStoreScheduleList;
    public static final int rvWeekStartEndDateList = R.id.rvWeekStartEndDateList;
    public static final int rvYears = R.id.rvYears;
    public static final int rviewAccural = R.id.rviewAccural;
    public static final int saveBtn = R.id.saveBtn;

    public static final int saveDetailsBtn = R.id.saveDetailsBtn;

    public static final int saveImageView = R.id.saveImageView;

    public static final int saveTV = R.id.saveTV;

    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static final int save_overlay_view = R.id.save_overlay_view;

    public static final int scOptionsView = R.id.scOptionsView;

    public static final int scale = R.id.scale;

    public static final int scanCodeText = R.id.scanCodeText;

    public static final int scanOptionInnerLayout = R.id.scanOptionInnerLayout;

    public static final int scanOptionLayout = R.id.scanOptionLayout;

    public static final int scanOptionText = R.id.scanOptionText;

    public static final int scannerLine = R.id.scannerLine;
    public static final int scheduleBar = R.id.scheduleBar;
    public static final int scheduleCalendarView = R.id.scheduleCalendarView;

    public static final int scheduledHrsTV = R.id.scheduledHrsTV;

    public static final int scheduledLabel = R.id.scheduledLabel;

    public static final int screen = R.id.screen;

    public static final int scroll = R.id.scroll;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollSticky = R.id.scrollSticky;
    public static final int scrollView = R.id.scrollView;

    public static final int scrollView5 = R.id.scrollView5;

    public static final int scrollable = R.id.scrollable;

    public static final int searchBox = R.id.searchBox;
    public static final int searchEditText = R.id.searchEditText;
    public static final int searchLayout = R.id.searchLayout;
    public static final int searchLocationView = R.id.searchLocationView;

    public static final int searchStatteEdt = R.id.searchStatteEdt;

    public static final int searchWorkLocationsEdt = R.id.searchWorkLocationsEdt;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int secondaryDot = R.id.secondaryDot;
    public static final int selectAllLocationsTv = R.id.selectAllLocationsTv;

    public static final int selectDomain = R.id.selectDomain;

    public static final int selectDomainMsg = R.id.selectDomainMsg;

    public static final int selectLocationErrTv = R.id.selectLocationErrTv;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int selected = R.id.selected;
    public static final int selectedCheck = R.id.selectedCheck;
    public static final int selectedDayTV = R.id.selectedDayTV;
    public static final int selectedLanguage = R.id.selectedLanguage;
    public static final int selectedLocationHdrTv = R.id.selectedLocationHdrTv;
    public static final int selectedLocationsList = R.id.selectedLocationsList;
    public static final int selectedTextAlignCenter = R.id.selectedTextAlignCenter;

    public static final int selectedTextAlignLeft = R.id.selectedTextAlignLeft;

    public static final int selectedTextAlignRight = R.id.selectedTextAlignRight;
    public static final int sendEmailPassBtn = R.id.sendEmailPassBtn;
    public static final int seperator = R.id.seperator;
    public static final int serverErrorMsg = R.id.serverErrorMsg;

    public static final int serverurl = R.id.serverurl;
    public static final int settingDescTv = R.id.settingDescTv;

    public static final int shareBtn = R.id.shareBtn;

    public static final int sharedStoreStatusRow = R.id.sharedStoreStatusRow;

    public static final int shiftConflictsDetailsLayout = R.id.shiftConflictsDetailsLayout;

    public static final int shiftConflictsTv = R.id.shiftConflictsTv;
    public static final int shiftDateET = R.id.shiftDateET;
    public static final int shiftDateTV = R.id.shiftDateTV;
    public static final int shiftDayTV = R.id.shiftDayTV;
    public static final int shiftDetailsLL = R.id.shiftDetailsLL;
    public static final int shiftDetailsViewContainer = R.id.shiftDetailsViewContainer;
    public static final int shiftDurationET = R.id.shiftDurationET;

    public static final int shiftDurationIL = R.id.shiftDurationIL;

    public static final int shiftDurationTV = R.id.shiftDurationTV;

    public static final int shiftMainLL = R.id.shiftMainLL;

    public static final int shiftMarkerDateTV = R.id.shiftMarkerDateTV;
    public static final int shiftMarkerShiftTimeTV = R.id.shiftMarkerShiftTimeTV;
    public static final int shiftMessagePH = R.id.shiftMessagePH;
    public static final int shiftMessageTV = R.id.shiftMessageTV;
    public static final int shiftStaffGrpTV = R.id.shiftStaffGrpTV;
    public static final int shiftStatusBar = R.id.shiftStatusBar;
    public static final int shiftSymbol = R.id.shiftSymbol;
    public static final int shiftTagsTV = R.id.shiftTagsTV;
    public static final int shiftTimeTV = R.id.shiftTimeTV;
    public static final int shiftTimingTV = R.id.shiftTimingTV;

    public static final int shiftsRV = R.id.shiftsRV;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int signTimecardActionTv = R.id.signTimecardActionTv;

    public static final int signTimecardInProgressActionTv = R.id.signTimecardInProgressActionTv;

    public static final int signTimecardInProgressMsgTv = R.id.signTimecardInProgressMsgTv;

    public static final int signTimecardLayout = R.id.signTimecardLayout;

    public static final int signTimecardMsgTv = R.id.signTimecardMsgTv;

    public static final int singleCoverageEdt = R.id.singleCoverageEdt;

    public static final int skipCollapsed = R.id.skipCollapsed;

    public static final int skip_tv = R.id.skip_tv;

    public static final int skip_tv_time = R.id.skip_tv_time;

    public static final int slide = R.id.slide;
    public static final int slidingCell = R.id.slidingCell;
    public static final int smallLabel = R.id.smallLabel;

    public static final int smsField = R.id.smsField;

    public static final int smsNotificationsCb = R.id.smsNotificationsCb;

    public static final int smsNotificationsTv = R.id.smsNotificationsTv;

    /**
     * The repeated word in this name is part of the resource id itself. Changing it here alone
     * would point at an id that does not exist.
     */
    public static final int smsNotificationsTvNotificationsTv = R.id.smsNotificationsTvNotificationsTv;

    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int snapMargins = R.id.snapMargins;

    public static final int sourceStoreStatusTv = R.id.sourceStoreStatusTv;

    public static final int spacer = R.id.spacer;
    public static final int specialPayCodeLbl = R.id.specialPayCodeLbl;

    public static final int specialPayCodeTv = R.id.specialPayCodeTv;
    public static final int specialPayDateTv = R.id.specialPayDateTv;

    public static final int specialPayDeptLbl = R.id.specialPayDeptLbl;

    public static final int specialPayDeptTv = R.id.specialPayDeptTv;
    public static final int specialPayDescriptionTv = R.id.specialPayDescriptionTv;

    public static final int specialPayDetailsLayout = R.id.specialPayDetailsLayout;

    public static final int specialPayHeaderLayout = R.id.specialPayHeaderLayout;

    public static final int specialPayLocationLbl = R.id.specialPayLocationLbl;

    public static final int specialPayLocationTv = R.id.specialPayLocationTv;

    public static final int specialPayReasonCodeLbl = R.id.specialPayReasonCodeLbl;

    public static final int specialPayReasonCodeTv = R.id.specialPayReasonCodeTv;

    public static final int specialPayTitleTv = R.id.specialPayTitleTv;

    public static final int specialPayUnitsLbl = R.id.specialPayUnitsLbl;

    public static final int specialPayUnitsTv = R.id.specialPayUnitsTv;

    public static final int specialPayUsageTv = R.id.specialPayUsageTv;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;
    public static final int srlStoreScheduleView = R.id.srlStoreScheduleView;
    public static final int srlWeekView = R.id.srlWeekView;

    public static final int staffGroupLayout = R.id.staffGroupLayout;

    public static final int staffGroupTv = R.id.staffGroupTv;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    public static final int startShiftBtn = R.id.startShiftBtn;

    public static final int startTimeClicker = R.id.startTimeClicker;

    public static final int startTimeET = R.id.startTimeET;

    public static final int startTimeIL = R.id.startTimeIL;

    public static final int startTimePH = R.id.startTimePH;
    public static final int startTimeTV = R.id.startTimeTV;

    public static final int state = R.id.state;

    public static final int stateEdt = R.id.stateEdt;

    public static final int stateEdt1 = R.id.stateEdt1;

    public static final int stateEdt2 = R.id.stateEdt2;

    public static final int stateInputLayout = R.id.stateInputLayout;

    public static final int statusDot = R.id.statusDot;

    public static final int statusRow = R.id.statusRow;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int storeErrorTv = R.id.storeErrorTv;

    public static final int storeLayout = R.id.storeLayout;

    public static final int storeMessageTv = R.id.storeMessageTv;

    public static final int storeRecyclerView = R.id.storeRecyclerView;

    public static final int storeSearchEditText = R.id.storeSearchEditText;

    public static final int storeSearchLayout = R.id.storeSearchLayout;

    public static final int storeTV = R.id.storeTV;

    public static final int storeTimingsTV = R.id.storeTimingsTV;
    public static final int storelocationBtn = R.id.storelocationBtn;
    /**
     * strAddress1Edtt, strAddressEdt1, strAddressEdt12 and streetAddress1Edt are four distinct
     * ids. Each field must stay paired with the exact name used in its layout.
     */
    public static final int strAddress1Edtt = R.id.strAddress1Edtt;

    public static final int strAddress2Edtt = R.id.strAddress2Edtt;

    public static final int strAddressEdt1 = R.id.strAddressEdt1;

    public static final int strAddressEdt12 = R.id.strAddressEdt12;

    public static final int strAddressEdt2 = R.id.strAddressEdt2;

    public static final int strAddressEdt22 = R.id.strAddressEdt22;

    public static final int streetAddress1Edt = R.id.streetAddress1Edt;

    public static final int streetAddress1InputLayout = R.id.streetAddress1InputLayout;

    public static final int streetAddress2Edt = R.id.streetAddress2Edt;

    public static final int streetAddress2InputLayout = R.id.streetAddress2InputLayout;

    public static final int stretch = R.id.stretch;

    public static final int subTtitle = R.id.subTtitle;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submitBtn = R.id.submitBtn;

    public static final int submit_area = R.id.submit_area;
    public static final int supportingView = R.id.supportingView;
    public static final int surfaceView = R.id.surfaceView;
    public static final int svCalendar = R.id.svCalendar;

    public static final int svContent = R.id.svContent;

    public static final int svSettings = R.id.svSettings;

    public static final int sv_SE = R.id.sv_SE;

    public static final int swapBtn = R.id.swapBtn;

    public static final int swipeLayout = R.id.swipeLayout;

    public static final int switchCompact = R.id.switchCompact;

    public static final int switchRequestBtn = R.id.switchRequestBtn;

    public static final int switchRequestInputLayout = R.id.switchRequestInputLayout;

    public static final int switchStoreLayout = R.id.switchStoreLayout;

    public static final int switchStoreTv = R.id.switchStoreTv;

    public static final int switchUnitBtn = R.id.switchUnitBtn;

    public static final int tabIndicatorView = R.id.tabIndicatorView;

    public static final int tabMode = R.id.tabMode;

    public static final int tabNavIcon = R.id.tabNavIcon;

    public static final int tabNavLabel = R.id.tabNavLabel;

    public static final int tableBaseLabel = R.id.tableBaseLabel;
    public static final int tableLL = R.id.tableLL;
    public static final int tableOnCallLabel = R.id.tableOnCallLabel;
    public static final int tablePrefLabel = R.id.tablePrefLabel;
    public static final int tableView = R.id.tableView;
    public static final int tabs = R.id.tabs;
    public static final int tabsDivider = R.id.tabsDivider;

    /**
     * The tag_ ids are used as view-tag keys, not as view ids. If they were used to look up views,
     * nothing would be found.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int takeActionTv = R.id.takeActionTv;
    public static final int takePhotoLayout = R.id.takePhotoLayout;
    public static final int taskDesc = R.id.taskDesc;
    public static final int taskImage = R.id.taskImage;
    public static final int taskInfo = R.id.taskInfo;
    public static final int taskLL = R.id.taskLL;
    public static final int taskStartTimeTV = R.id.taskStartTimeTV;
    public static final int tcActionsLayout = R.id.tcActionsLayout;
    public static final int tcActivityEdt = R.id.tcActivityEdt;

    public static final int tcActivityInputLayout = R.id.tcActivityInputLayout;
    public static final int tcActualDurTv = R.id.tcActualDurTv;

    public static final int tcActualDurationTv = R.id.tcActualDurationTv;

    public static final int tcAddLunchHeaderLayout = R.id.tcAddLunchHeaderLayout;

    public static final int tcAddPunchHeaderLayout = R.id.tcAddPunchHeaderLayout;

    public static final int tcAddShiftHeaderLayout = R.id.tcAddShiftHeaderLayout;

    public static final int tcAuditErrorTv = R.id.tcAuditErrorTv;

    public static final int tcAuditImageView = R.id.tcAuditImageView;

    public static final int tcAuditList = R.id.tcAuditList;

    public static final int tcAuditListItem = R.id.tcAuditListItem;

    public static final int tcAuditRecyclerView = R.id.tcAuditRecyclerView;

    public static final int tcBreakButtonLayout = R.id.tcBreakButtonLayout;

    public static final int tcBreakCancelTv = R.id.tcBreakCancelTv;

    public static final int tcBreakEndDateEdt = R.id.tcBreakEndDateEdt;

    public static final int tcBreakEndDateInputLayout = R.id.tcBreakEndDateInputLayout;
    public static final int tcBreakEndTimeEdt = R.id.tcBreakEndTimeEdt;

    public static final int tcBreakEndTimeInputLayout = R.id.tcBreakEndTimeInputLayout;
    public static final int tcBreakReasonEdt = R.id.tcBreakReasonEdt;

    public static final int tcBreakReasonInputLayout = R.id.tcBreakReasonInputLayout;
    public static final int tcBreakStartDateEdt = R.id.tcBreakStartDateEdt;

    public static final int tcBreakStartDateInputLayout = R.id.tcBreakStartDateInputLayout;

    public static final int tcBreakStartTimeEdt = R.id.tcBreakStartTimeEdt;

    public static final int tcBreakStartTimeInputLayout = R.id.tcBreakStartTimeInputLayout;

    public static final int tcBreakSubmitTv = R.id.tcBreakSubmitTv;

    public static final int tcCancelShiftTv = R.id.tcCancelShiftTv;

    public static final int tcDateEdt = R.id.tcDateEdt;

    public static final int tcDateInputLayout = R.id.tcDateInputLayout;

    public static final int tcDepartmentEdt = R.id.tcDepartmentEdt;

    public static final int tcDepartmentInputLayout = R.id.tcDepartmentInputLayout;
    public static final int tcDeptEdt = R.id.tcDeptEdt;

    public static final int tcDeptInputLayout = R.id.tcDeptInputLayout;

    public static final int tcDetailsTabLayout = R.id.tcDetailsTabLayout;

    public static final int tcDetailsViewPager = R.id.tcDetailsViewPager;

    public static final int tcEditDescriptionTv = R.id.tcEditDescriptionTv;

    public static final int tcEditDetailsLayout = R.id.tcEditDetailsLayout;

    public static final int tcEditShiftImg = R.id.tcEditShiftImg;

    public static final int tcEndDateEdt = R.id.tcEndDateEdt;

    public static final int tcEndDateInputLayout = R.id.tcEndDateInputLayout;
    public static final int tcEndTimeEdt = R.id.tcEndTimeEdt;

    public static final int tcEndTimeInputLayout = R.id.tcEndTimeInputLayout;
    public static final int tcImageView = R.id.tcImageView;

    public static final int tcLocationEdt = R.id.tcLocationEdt;

    public static final int tcLocationInputLayout = R.id.tcLocationInputLayout;

    public static final int tcLunchButtonLayout = R.id.tcLunchButtonLayout;

    public static final int tcLunchCancelTv = R.id.tcLunchCancelTv;

    public static final int tcLunchEndDateEdt = R.id.tcLunchEndDateEdt;

    public static final int tcLunchEndDateInputLayout = R.id.tcLunchEndDateInputLayout;

    public static final int tcLunchEndTimeEdt = R.id.tcLunchEndTimeEdt;

    public static final int tcLunchEndTimeInputLayout = R.id.tcLunchEndTimeInputLayout;

    public static final int tcLunchNestedScrollView = R.id.tcLunchNestedScrollView;

    public static final int tcLunchReasonEdt = R.id.tcLunchReasonEdt;

    public static final int tcLunchReasonInputLayout = R.id.tcLunchReasonInputLayout;

    public static final int tcLunchStartDateEdt = R.id.tcLunchStartDateEdt;

    public static final int tcLunchStartDateInputLayout = R.id.tcLunchStartDateInputLayout;

    public static final int tcLunchStartTimeEdt = R.id.tcLunchStartTimeEdt;

    public static final int tcLunchStartTimeInputLayout = R.id.tcLunchStartTimeInputLayout;

    public static final int tcLunchSubmitTv = R.id.tcLunchSubmitTv;

    public static final int tcNotesErrorTv = R.id.tcNotesErrorTv;

    public static final int tcNotesRecyclerView = R.id.tcNotesRecyclerView;

    public static final int tcPunchActivityEdt = R.id.tcPunchActivityEdt;

    public static final int tcPunchActivityInputLayout = R.id.tcPunchActivityInputLayout;

    public static final int tcPunchButtonLayout = R.id.tcPunchButtonLayout;

    public static final int tcPunchCancelTv = R.id.tcPunchCancelTv;

    public static final int tcPunchDateEdt = R.id.tcPunchDateEdt;

}
