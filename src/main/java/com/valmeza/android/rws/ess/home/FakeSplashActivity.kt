/*
 * Displays the splash layout and does nothing else, with no timer or navigation of its own.
 */
package com.valmeza.android.rws.ess.home

import android.os.Bundle

import app.ess.base.BaseActivity

import com.reflexisinc.reflexisess43.R

/***
 *
 * @desc Fake splash screen.
 *
 */
class FakeSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

    }

}
