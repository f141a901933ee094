/*
 * LoginWebFragment host that keeps the FingerprintSettingCallback which opened it.
 */
package app.ess.ui

import app.login.web.LoginWebFragment

internal class FingerprintDialogCallback(
    val parent: FingerprintSettingCallback,
) : LoginWebFragment.Host
