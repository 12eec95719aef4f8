/*
 * Shows the bind-phone layout and installs its toolbar, which findViewById can only find after
 * setContentView.
 */
package com.velrebex.client.account.ui

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity

class BindPhoneActivity : ToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)

        setToolbar(findViewById<Toolbar>(R.id.toolbar))
    }
}
