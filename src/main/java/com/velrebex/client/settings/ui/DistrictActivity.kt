/*
 * Shows a district picker: a vertical, divided list backed by a SettingsAdapter that starts empty,
 * with cancel and OK toolbar buttons. The DistrictViewModel drives the screen through three
 * LiveData streams, for the list, the navigation path and the loading state, each handled by its
 * own observer, and loadDistricts starts the data flow. Back presses go to the view model's
 * navigation first.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.account.DistrictConfirmAction
import app.settings.account.DistrictListObserver
import app.settings.account.DistrictPathObserver
import app.settings.account.DistrictViewModelProvider
import app.settings.account.FinishActivityAction
import app.settings.account.LoadingStateObserver
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.settings.adapter.SettingsAdapter
import com.velrebex.client.settings.model.DistrictViewModel
import kotlinx.android.synthetic.main.activity_district.*

class DistrictActivity : ToolBarActivity() {

    // Created on first access through DistrictViewModelProvider, which receives this activity.
    private val viewModel: DistrictViewModel by lazy(DistrictViewModelProvider(this))

    private val adapter = SettingsAdapter(ArrayList())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_district)
        setToolbar(toolbar, showBack = false)
        setTitle(R.string.toolbar_title_district)
        setMenuButton(getString(R.string.cancel), true,FinishActivityAction(this))
        setMenuButton(getString(R.string.ok), false, DistrictConfirmAction(this))

        districtList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        districtList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.list_divider))
        })
        districtList.adapter = adapter
        // Menu button 0 starts with state false, before any district data has arrived.
        setMenuButtonState(0, false)
        viewModel.districtsLiveData.observe(this, DistrictListObserver(this))
        viewModel.navigationStackLiveData.observe(this, DistrictPathObserver(this))
        viewModel.loadingLiveData.observe(this, LoadingStateObserver(this))

        viewModel.loadDistricts(this)
    }



    override fun onBackPressed() {
        // When goBack returns false, the default back handling runs and the activity can close.
        if (!viewModel.goBack()) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_DISTRICT : String = "district"
        /**
         * These expose the private view model and adapter to code outside the class, such as
         * helpers that are given this activity.
         */
        fun viewModelOf(activity: DistrictActivity) = activity.viewModel
        fun adapterOf(activity: DistrictActivity) = activity.adapter
        /**
         * The district list is stored under KEY_DISTRICT, which getDistricts reads back from a
         * received intent.
         */
        fun createIntent(context: Context, dist: ArrayList<String>): Intent =
                Intent(context, DistrictActivity::class.java).putExtra(KEY_DISTRICT, dist)

        fun getDistricts(intent: Intent): ArrayList<String> = intent.getStringArrayListExtra(KEY_DISTRICT)
    }
}
