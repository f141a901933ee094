/*
 * Holds a set of display and feature switches read from a JSON object through Gson, with one
 * nested object per group of settings. Each property starts with a value, so a group or flag
 * missing from the JSON keeps that value, because Gson builds these classes through their
 * no-argument constructors before filling in the keys it finds. The outer object only links the
 * groups: nothing here reads or changes the values, and no order of calls is needed. JSON keys
 * come from each @SerializedName, or from the property name where none is given.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is one group, and a group present in the JSON is built as a fresh nested object,
 * so keys it leaves out get that nested class's starting values.
 */
class ESSUicMapDao {
    @SerializedName("syncCalOption")
    var syncCalOption = SyncCalOption()
    /**
     * This key must match the JSON text exactly, pipe characters included; it is not a valid
     * Kotlin identifier, so the property carries a separate name.
     */
    @SerializedName("ESS_ESS_STF_NOTICE_BOARD|D|SHIFTDISP_MEAL")
    var noticeBoardMealDisplayPreferences = EssEssStfNoticeBoardMealDisplay()
    @SerializedName("essStoreSchedule")
    var essStoreSchedule = EssStoreSchedule()
    @SerializedName("shiftDetailsConfig")
    var shiftDetailsConfig = ShiftDetailsConfig()
    @SerializedName("profileNotifications")
    var profileNotifications = ProfileNotifications()
    @SerializedName("temporaryAvailUIOptions")
    var temporaryAvailUIOptions = TemporaryAvailUIOptions()
    @SerializedName("availibilityPreferences")
    var availibilityPreferences = AvailibilityPreferences()
    @SerializedName("printOptions")
    var printOptions = PrintOptions()
    @SerializedName("essMobileSchedule")
    var essMobileSchedule = EssMobileSchedule()
    @SerializedName("emailTextScheduleOptions")
    var emailTextScheduleOptions = EmailTextScheduleOptions()
    @SerializedName("essAppUpdate")
    var essAppUpdate = EssAppUpdate()
    @SerializedName("essMobileContext")
    var essMobileContext = EssMobileContext()
    var hideAdditionalWorkRequests = HideAdditionalWorkRequests()
    var includeAdvanceVacationBalanceMap = IncludeAdvanceVacationBalanceMap()
    var essVacBiddingOption = EssVacBiddingOption()

    /**
     * The nested classes are plain nested classes, not inner ones, so each can be created on its
     * own without an instance of the outer class.
     */
    class SyncCalOption {
        @SerializedName("showSyncCalOption")
        var showSyncCalOption = false
    }

    class EssEssStfNoticeBoardMealDisplay {
        /**
         * Of the five meal and break flags, only SHOWMEALDURATION starts false; the other four
         * start true.
         */
        @SerializedName("SHOWMEALDURATION")
        var SHOWMEALDURATION = false
        @SerializedName("SHOWMEALBREAK")
        var SHOWMEALBREAK = true
        @SerializedName("SHOWPAIDMEAL")
        var SHOWPAIDMEAL = true
        @SerializedName("SHOWRESTPERIOD")
        var SHOWRESTPERIOD = true
        @SerializedName("SHOWBREAK")
        var SHOWBREAK = true
    }

    class EssStoreSchedule {
        @SerializedName("defaultStatusFilter")
        var defaultStatusFilter: List<String> = listOf("sch")
        @SerializedName("defaultDepartmentFilter")
        var defaultDepartmentFilter: String = "home"
    }

    class ShiftDetailsConfig {
        @SerializedName("hideTaskDetails")
        var hideTaskDetails = false
        /**
         * This is the same JSON key as in the notice-board group, but it is read from the
         * shiftDetailsConfig object, so the two flags are set independently.
         */
        @SerializedName("SHOWMEALBREAK")
        var showMealBreak = true
        @SerializedName("SHOWRESTPERIOD")
        var showRestPeriod = true
        @SerializedName("SHOWFLEXTASK")
        var showFlexTasks = true
    }

    class ProfileNotifications {
        @SerializedName("hidesmsoption")
        var hideSMSOption = false
        @SerializedName("contactEmailHyperlink")
        var contactEmailHyperlink = true
    }

    class TemporaryAvailUIOptions {

        @SerializedName("SHOW_SUMMARY_TABLE")
        var SHOW_SUMMARY_TABLE = false
        /**
         * The value is held as text rather than a number, so callers that need a week count must
         * convert it; "0" is the starting value.
         */
        @SerializedName("DEF_WEEK_OFFSET")
        var DEF_WEEK_OFFSET = "0"
    }

    /**
     * Both kinds of availability start as true.
     */
    class AvailibilityPreferences {
        @SerializedName("TEMPORARY")
        var TEMPORARY = true
        @SerializedName("PERMANENT")
        var PERMANENT = true
    }

    /**
     * The two sub-groups mirror each other report by report: one set of switches sits under
     * PRINT_REPORTS and one under PDF_REPORTS, and all of them start true.
     */
    class PrintOptions {
        @SerializedName("PRINT_REPORTS")
        var PRINT_REPORTS = PrintReports()
        @SerializedName("PDF_REPORTS")
        var PDF_REPORTS = PDFReports()

        class PrintReports {
            @SerializedName("weekplanScheduleSummary")
            var weekplanScheduleSummary = true
            @SerializedName("weekplanScheduleDetail")
            var weekplanScheduleDetail = true
            @SerializedName("periodScheduleSummary")
            var periodScheduleSummary = true
            @SerializedName("periodScheduleDetail")
            var periodScheduleDetail = true
            @SerializedName("associateWeekplanScheduleSummary")
            var associateWeekplanScheduleSummary = true
            @SerializedName("associateWeekplanScheduleDetail")
            var associateWeekplanScheduleDetail = true
            @SerializedName("associatePeriodScheduleSummary")
            var associatePeriodScheduleSummary = true
            @SerializedName("associatePeriodScheduleDetail")
            var associatePeriodScheduleDetail = true
        }

        /**
         * The PDF keys do not follow one pattern: the two period keys end in "Pdf" while the
         * others end in "PdfReport", so each key must be copied exactly when adding or checking
         * one.
         */
        class PDFReports {
            @SerializedName("weekplanScheduleSummaryPdfReport")
            var weekplanScheduleSummaryPdfReport = true
            @SerializedName("weekplanScheduleDetailPdfReport")
            var weekplanScheduleDetailPdfReport = true
            @SerializedName("periodScheduleSummaryPdf")
            var periodScheduleSummaryPdf = true
            @SerializedName("periodScheduleDetailPdf")
            var periodScheduleDetailPdf = true
            @SerializedName("associateWeekplanScheduleSummaryPdfReport")
            var associateWeekplanScheduleSummaryPdfReport = true
            @SerializedName("associateWeekplanScheduleDetailPdfReport")
            var associateWeekplanScheduleDetailPdfReport = true
            @SerializedName("associatePeriodScheduleSummaryPdfReport")
            var associatePeriodScheduleSummaryPdfReport = true
            @SerializedName("associatePeriodScheduleDetailPdfReport")
            var associatePeriodScheduleDetailPdfReport = true
        }
    }

    /**
     * Every view toggle starts true except showDayView. The three default option strings start
     * empty and are stored only as text here.
     */
    class EssMobileSchedule {
        @SerializedName("showDayView")
        var showDayView = false
        @SerializedName("showSummaryView")
        var showSummaryView = true
        @SerializedName("showMonthView")
        var showMonthView = true
        @SerializedName("showAllDays")
        var showAllDays = true
        @SerializedName("showSchDaysOnly")
        var showSchDaysOnly = true
        @SerializedName("defaultSchViewOption")
        var defaultSchViewOption = ""
        @SerializedName("showDetailedView")
        var showDetailedView = true
        @SerializedName("showWeekView")
        var showWeekView = true
        @SerializedName("defaultSchDaysOption")
        var defaultSchDaysOption = ""
        @SerializedName("defaultSchDetailsOption")
        var defaultSchDetailsOption = ""
    }

    class EmailTextScheduleOptions {
        @SerializedName("showEmailOption")
        var showEmailOption = false
        @SerializedName("showTextOption")
        var showTextOption = false
    }

    /**
     * Update settings are only stored here. Both update switches start false, and every version,
     * link, title and message starts as an empty string until the JSON supplies one.
     */
    class EssAppUpdate {
        @SerializedName("enableESSForceUpdate")
        var enableESSForceUpdate = false
        @SerializedName("enableESSUpdate")
        var enableESSUpdate = false
        @SerializedName("ESSDownloadLinkURL")
        var ESSDownloadLinkURL = ""
        @SerializedName("ESSiOSAppVersion")
        var ESSiOSAppVersion = ""
        @SerializedName("ESSAndroidPlayStoreURL")
        var ESSAndroidPlayStoreURL = ""
        @SerializedName("ESSAppUpdateMessage")
        var ESSAppUpdateMessage = ""
        @SerializedName("ESSiOSAppStoreURL")
        var ESSiOSAppStoreURL = ""
        @SerializedName("ESSAndroidAppVersion")
        var ESSAndroidAppVersion = ""
        @SerializedName("ESSAppUpdateTitle")
        var ESSAppUpdateTitle = ""
    }

    /**
     * Of the three context switches, only ENABLE_NEW_DASHBOARD starts false.
     */
    class EssMobileContext {
        @SerializedName("ENABLE_NEW_DASHBOARD")
        var ENABLE_NEW_DASHBOARD = false
        @SerializedName("ENABLE_INCOMING_LANDING")
        var ENABLE_INCOMING_LANDING = true
        @SerializedName("ENABLE_MYWORK_INTEGRATION")
        var ENABLE_MYWORK_INTEGRATION = true
    }


    /**
     * Because this is its own object, the JSON must nest HIDE_ADDITIONAL_WORK_TAB under a
     * hideAdditionalWorkRequests key rather than put it at the root.
     */
    class HideAdditionalWorkRequests {
        @SerializedName("HIDE_ADDITIONAL_WORK_TAB")
        var HIDE_ADDITIONAL_WORK_TAB = false
    }

    class IncludeAdvanceVacationBalanceMap {
        @SerializedName("includeAdvanceVacationBalance")
        var includeAdvanceVacationBalance = false
    }

    /**
     * Every bidding display switch is false unless the JSON sets it to true.
     */
    class EssVacBiddingOption {
        @SerializedName("showNoOfWeeks")
        var showNoOfWeeks = false
        @SerializedName("showRequestedWeeks")
        var showRequestedWeeks = false
        @SerializedName("showSeniorityRank")
        var showSeniorityRank = false
        @SerializedName("showTotalAvailable")
        var showTotalAvailable = false
        @SerializedName("showTotalBids")
        var showTotalBids = false
        @SerializedName("showYourChance")
        var showYourChance = false
    }
}
