/*
 * Shows a tag picker: a wrapping tag list fed by TagViewModel through TagListObserver, with cancel
 * and OK toolbar actions. A create button switches to an input mode with a text field and an add
 * button, and applyInputMode toggles between the two layouts. The view model and adapter are built
 * lazily by providers and exposed through companion accessors.
 */
package com.velrebex.client.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.settings.account.CancelSelectionAction
import app.settings.account.FieldResultAction
import app.settings.account.TagAdapterProvider
import app.settings.account.TagListObserver
import app.settings.account.TagViewModelProvider
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.adapter.TagAdapter
import com.velrebex.client.settings.model.TagViewModel
import com.velrebex.client.widget.AutoLineFeedLayoutManager
import kotlinx.android.synthetic.main.activity_field.*
import app.settings.ui.FieldClickListener

class FieldActivity : ToolBarActivity() {

    private val tagViewModel : TagViewModel by lazy(TagViewModelProvider(this))
    private val tagAdapter : TagAdapter by lazy(TagAdapterProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_field)
        setToolbar(toolbar, showBack = false)
        setTitle(getString(R.string.title_field))
        setMenuButton(getString(R.string.cancel), true, CancelSelectionAction(this))
        setMenuButton(getString(R.string.ok), false, FieldResultAction(this))

        tagList.layoutManager = AutoLineFeedLayoutManager()
        tagList.adapter = tagAdapter

        tagViewModel.tags.observe(this, TagListObserver(this))
        tagViewModel.loadTags()


        // The screen opens in button mode: the create button is shown, and the text field and add
        // button are gone.
        applyInputMode(false)
        createTagButton.setOnClickListener(FieldClickListener(0, this))
        tagAddButton.setOnClickListener(FieldClickListener(1, this))
    }

    fun applyInputMode(inputMode: Boolean) {
        // In input mode the create button is INVISIBLE and keeps its layout space. The field and
        // add button are GONE outside input mode and take no space.
        createTagButton.visibility = if(inputMode) View.INVISIBLE else View.VISIBLE
        tagEdit.visibility = if(inputMode) View.VISIBLE else View.GONE
        tagAddButton.visibility = if(inputMode) View.VISIBLE else View.GONE
    }

    companion object {
        private const val INTENT_KEY = "models"
        fun tagAdapterOf(activity: FieldActivity) = activity.tagAdapter
        fun tagViewModelOf(activity: FieldActivity) = activity.tagViewModel
        /**
         * The HashSet goes through the Serializable putExtra overload, so its elements are
         * serialized with it.
         */
        fun createIntent(context: Context, selectedSet: HashSet<LawyerTagModel>) : Intent {
            return Intent(context, FieldActivity::class.java).putExtra(INTENT_KEY, selectedSet)
        }
    }
}
