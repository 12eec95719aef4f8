package app.settings.ui

import android.view.View
import android.widget.EditText
import com.velrebex.client.R
import com.velrebex.client.settings.ui.FieldActivity

/**
 * 0 shows the input for a new tag; 1 adds the typed tag to the list and hides the input again.
 */
class FieldClickListener(private val id: Int, private val activity: FieldActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> activity.applyInputMode(true)
            1 -> {
                FieldActivity.tagAdapterOf(activity).addNewTag(activity.findViewById<EditText>(R.id.tagEdit).text.toString())
                activity.applyInputMode(false)
            }
        }
    }
}
