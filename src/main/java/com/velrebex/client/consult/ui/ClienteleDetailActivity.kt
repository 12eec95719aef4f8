/*
 * Shows one client's details in two swipeable tabs, an info page and an interaction page, both
 * built for the client id carried in the launch intent. The toolbar title comes from the client
 * name in the same intent. The tab strip follows the pager.
 */
package com.velrebex.client.consult.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.widget.FragmentPagerImpl

class ClienteleDetailActivity : ToolBarActivity() {

    companion object IntentHelper {
        /**
         * The extra keys "client" and "client_name" must match the ones onCreate reads back.
         * clientName may be null.
         */
        fun newIntent(context: Context, clientId: String, clientName: String?) =
                Intent(context, ClienteleDetailActivity::class.java)
                        .putExtra("client", clientId)
                        .putExtra("client_name", clientName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_clientele_detail)

        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        title = intent.getStringExtra("client_name")

        // The id extra is required, and the !! throws if the activity was started without it.
        val id = intent.getStringExtra("client")!!
        // The fragment order sets the page order and is paired, position by position, with the
        // labels in history_tabs.
        findViewById<ViewPager>(R.id.clienteleViewPager).adapter = FragmentPagerImpl(
                supportFragmentManager,
                arrayOf<Fragment>(ClienteleInfoFragment(id), InteractionFragment(id)),
                resources.getStringArray(R.array.history_tabs)
        )

        // Links the tabs to the same pager, so tapping a tab and swiping stay in step. Tab titles
        // come from the adapter's labels.
        findViewById<TabLayout>(R.id.clienteleTabLayout).setupWithViewPager(findViewById(R.id.clienteleViewPager))
    }

}
