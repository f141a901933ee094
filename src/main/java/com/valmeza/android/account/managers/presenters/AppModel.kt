/*
 * Describes one menu or app entry: an id and a name, plus an optional icon, colours, a badge, and
 * flags that mark it as a header, divider, submenu or switch row. Identity rests only on appId and
 * moduleId, so the many display fields never affect equality or hashing.
 */
package com.valmeza.android.account.managers.presenters

/**
 * `appId` must be unique: `hashCode` is based on `appId`, and `equals` compares `appId` and `moduleId`.
 */
class AppModel(
        var appId: Int,
        var appName: String?
) {
    constructor(appId: Int, appIcon: Int? = -1, appName: String?, isApp: Boolean? = true, moduleId: String? = "") : this(appId, appName) {
        this.appId = appId
        this.appIcon = appIcon
        this.appName = appName
        this.appId = appId
        this.appIcon = appIcon
        this.appName = appName
        this.isApp = isApp
        this.moduleId = moduleId
    }

    constructor(appId: Int, appName: String?, appIcon: Int? = -1) : this(appId, appName) {
        this.appId = appId
        this.appIcon = appIcon
        this.appName = appName
    }

    constructor(appId: Int, appName: String?, moduleId: String? = "") : this(appId, appName) {
        this.moduleId = moduleId
    }

    var badgeCount = 0
    var isApp: Boolean? = false
    var moduleId: String? = ""
    var subMenuText: String? = ""
    var appIcon: Int? = -1
    var tintColor: Int? = -1
    var textColor: Int? = -1
    var seprateMenu: Boolean? = false
    var enableClick: Boolean? = false
    var isSubMenu: Boolean? = false
    var isHeader: Boolean? = false
    var isDivider: Boolean? = false
    var isSwitchEnable: Boolean? = false
    var isViewType: Boolean? = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppModel

        // Entries with the same appId but different moduleId are unequal, for example (5, "a")
        // versus (5, "b").
        if (appId != other.appId) return false
        if (moduleId != other.moduleId) return false

        return true
    }

    override fun hashCode(): Int {
        // This agrees with equals, because equal objects share an appId and so share a hash.
        // Entries that differ only in moduleId collide but stay distinct.
        return appId
    }
}
