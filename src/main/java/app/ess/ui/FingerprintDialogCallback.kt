package app.ess.ui

import app.login.web.LoginWebFragment

internal class FingerprintDialogCallback(
    private val parent: FingerprintSettingCallback,
) : LoginWebFragment.Host
