/*
 * Shows the about screen: it sets the layout and toolbar, writes a fixed version label, and gives
 * each agreement row its own AboutClickListener, told apart by index 0 or 1.
 */
package com.velrebex.client.settings.ui

import android.os.Bundle
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import kotlinx.android.synthetic.main.activity_about.*
import app.settings.ui.AboutClickListener

class AboutActivity : ToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setToolbar(toolbar)

        aboutVersion.text = "v1.0.1 (11)"
        aboutUserAgreement.setOnClickListener(AboutClickListener(0, this))
        aboutPaymentAgreement.setOnClickListener(AboutClickListener(1, this))
    }
}
