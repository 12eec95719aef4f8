/*
 * Lets the user pick specialty tags and districts on child screens and shows the picks here. Each
 * pick comes back through onActivityResult, which stores it through setSelectedTags or
 * setDistricts and then calls reload. onCreate wires the submit button, the two choose buttons and
 * the read-only fields, then loads existing authentication data on the io scheduler and hands the
 * success result to AuthLoadHandler on the main thread. Once reload has set needsRefresh,
 * getErrorMessage returns the update tip.
 */
package com.velrebex.client.settings.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ConverterType
import app.net.RetrofitProvider
import app.settings.account.AuthLoadHandler
import app.settings.account.SubmitAuthAction
import app.settings.account.TagAdapterFactory
import common.util.subscribeSuccess
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.adapter.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_lawyer_auth.*
import app.settings.ui.ChooseClickListener
import java.util.ArrayList
import java.util.HashSet

class LawyerAuthActivity : ToolBarActivity() {

    /**
     * Replaced as a whole rather than changed in place; the private setter leaves setSelectedTags
     * as the way in from outside.
     */
    var selectedTags = HashSet<LawyerTagModel>()
        private set
    val tagAdapter: TagAdapter by lazy(TagAdapterFactory(this))
    private var districts = arrayListOf<String>()
    val distList get() = districts
    /**
     * Only ever set to true, by reload; nothing here resets it.
     */
    private var needsRefresh = false

    fun reload() {
        needsRefresh = true
        setMenuButtonState(2, false)
    }

    /**
     * With no tags the read-only placeholder shows; otherwise the list and tagLine show. INVISIBLE
     * keeps the space of the hidden views in the layout.
     */
    fun updateTagVisibility() {
        if (selectedTags.isEmpty()) {
            tagEdit.visibility = View.VISIBLE
            tagList.visibility = View.INVISIBLE
            tagLine.visibility = View.INVISIBLE
        } else {
            tagList.visibility = View.VISIBLE
            tagEdit.visibility = View.INVISIBLE
            tagLine.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the current tags and districts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CHOOSE_TAG -> {
                    val models = data!!.getSerializableExtra("models")
                    selectedTags = models as HashSet<LawyerTagModel>
                    // Passing the set through setSelectedTags resets each tag's flags and refills
                    // the adapter, which the plain assignment above does not do.
                    setSelectedTags(selectedTags)
                    reload()
                }
                REQUEST_CHOOSE_DIST -> {
                    districts = DistrictActivity.getDistricts(data!!)
                    setDistricts(districts)
                    reload()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lawyer_auth)

        setToolbar(toolbar)
        setMenuButton(getString(R.string.submit), false, SubmitAuthAction(this))
        setTitle(R.string.settings_lawyer_auth)
        chooseTagsButton.setOnClickListener(ChooseClickListener(0, this))
        chooseDistButton.setOnClickListener(ChooseClickListener(1, this))

        // A null key listener blocks typing, so the field only displays what was picked.
        tagEdit.keyListener = null
        with(tagList) {
            layoutManager = LinearLayoutManager(this@LawyerAuthActivity, RecyclerView.VERTICAL, false)
            adapter = tagAdapter
            itemAnimator = null
        }
        updateTagVisibility()

        distEdit.keyListener = null

        val apiSource = RetrofitProvider.getService(ConverterType.RET_DATA).getLawyerAuthInfo().subscribeOn(Schedulers.io())
        showLoading()
        // doOnEvent fires on both success and error, so the spinner shown above is hidden either
        // way.
        compositeDisposable.add(
            apiSource.observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> hideLoading() }
                .subscribeSuccess(AuthLoadHandler(this))
        )
    }

    override fun getErrorMessage(): String? =
        if (needsRefresh) getString(R.string.tip_auth_data_update) else null

    fun setSelectedTags(models: HashSet<LawyerTagModel>) {
        selectedTags = models
        updateTagVisibility()
        for (m in selectedTags) {
            m.isSelf = true
            m.isSelected = false
        }
        // Clearing first makes the adapter show exactly this set, with no tags left over from an
        // earlier pick.
        tagAdapter.clearData()
        tagAdapter.addTags(selectedTags)
    }

    fun setDistricts(districts: ArrayList<String>) {
        this.districts = districts
        var districtText = districts.joinToString(" / ")
        // Shorten long district lists for display
        if (districtText.length >= 16) {
            districtText = districtText.substring(0, 14) + "…"
        }
        distEdit.setText(districtText)
    }

    companion object {
        const val REQUEST_CHOOSE_TAG = 45678
        const val REQUEST_CHOOSE_DIST = 12345

        fun createIntent(context: Context) = Intent(context, LawyerAuthActivity::class.java)
    }
}
