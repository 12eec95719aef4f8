/*
 * Holds two unrelated helpers: a format check for a number string and a routine that sets up a
 * RecyclerView to show settings models.
 */
package app.imagepicker

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.viewmodel.SettingsModel
import com.velrebex.client.R
import com.velrebex.client.settings.adapter.SettingsAdapter
import common.util.Logger
import java.util.regex.Pattern

object LawyerSettings {

    /**
     * Compiled on the first isLawyerNumber call. It accepts exactly 17 digits: a leading 1, four
     * digits, then 1 or 2, four digits, then 0 or 1, and six digits.
     */
    private val LAWYER_NUMBER_PATTERN: Pattern by lazy {
        Pattern.compile("^(1\\d{4}[12]\\d{3}\\d[01]\\d{6})$")
    }

    fun isLawyerNumber(number: CharSequence?) :Boolean{
        // Because the pattern is anchored at both ends, find succeeds only when the whole input
        // matches.
        return LAWYER_NUMBER_PATTERN.matcher(number).find()
    }

    /**
     * Calling this again on the same view adds another divider decoration. The returned list is
     * backed by the vararg array.
     */
    fun setupSettingsList(recyclerView: RecyclerView, vararg baseSettingsModel: SettingsModel): List<SettingsModel> {
        val settingsModels = baseSettingsModel.asList()
        val adapter = SettingsAdapter(settingsModels)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(Logger.getDrawable(recyclerView.context, R.drawable.shape_divider))
        recyclerView.addItemDecoration(itemDecoration)

        return settingsModels
    }
}
