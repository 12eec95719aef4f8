/*
 * Shows the entrance layout, then posts EntranceRedirect for this activity on a Handler so it runs
 * three seconds after onCreate.
 */
package com.velrebex.client

import android.os.Bundle
import android.os.Handler

import app.event.EntranceRedirect

import com.velrebex.client.main.ui.BaseActivity

class EntranceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entrance)

        // Forward after 3 seconds
        Handler().postDelayed(EntranceRedirect(this), 3000)
    }
}
