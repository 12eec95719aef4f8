/*
 * Fills the lawyer-auth form in LawyerAuthActivity from a loaded LawyerAuth, then either locks the
 * form or makes it live, depending on the current user. Name, lawyer number and company go into
 * three edit fields. Tags and the non-null district parts are handed to the activity as fresh
 * collections. If the user's class is in auditing, every input is disabled and a toast is shown.
 * Otherwise each of the three edit fields calls activity.reload() after every text change.
 */
package app.settings.account

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import app.session.CachedUserLoader
import app.session.UserSession
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.model.LawyerAuth
import com.velrebex.client.settings.ui.LawyerAuthActivity
import com.velrebex.client.widget.HonsenEditText

internal class AuthLoadHandler(private val activity: LawyerAuthActivity) : (LawyerAuth) -> Unit {
    override fun invoke(auth: LawyerAuth) {
        activity.findViewById<HonsenEditText>(R.id.realNameEdit).setText(auth.name)
        activity.findViewById<HonsenEditText>(R.id.codeEdit).setText(auth.lawyerNumber)
        activity.findViewById<HonsenEditText>(R.id.instEdit).setText(auth.company)
        // HashSet builds a new set, so duplicate tags in auth.tags collapse into one entry.
        activity.setSelectedTags(HashSet(auth.tags))
        // listOfNotNull drops missing parts, so the list can be shorter than three: with province
        // and city set and area null, it holds two entries. SubmitAuthAction refuses to submit
        // while activity.distList has fewer than three entries.
        activity.setDistricts(ArrayList(
            listOfNotNull(auth.province, auth.city, auth.area)
        ))
        // When no session user is present, the user comes from a CachedUserLoader instead.
        val user = UserSession.currentUser ?: CachedUserLoader()
        // userClass must be non-null here, because `!!` throws a NullPointerException otherwise.
        if (user.userClass!!.isInAuditing()) {
            // Under review: lock every input
            activity.setMenuButtonState(0, false)
            // A null keyListener blocks keyboard input while the loaded text stays visible.
            activity.findViewById<HonsenEditText>(R.id.realNameEdit).keyListener = null
            activity.findViewById<HonsenEditText>(R.id.codeEdit).keyListener = null
            activity.findViewById<HonsenEditText>(R.id.instEdit).keyListener = null

            activity.findViewById<AppCompatButton>(R.id.chooseTagsButton).isEnabled = false
            activity.findViewById<AppCompatButton>(R.id.chooseDistButton).isEnabled = false

            activity.tagAdapter.disable()


            // Numeric resource id passed straight through to the toast helper.
            Logger.showToastRes(activity, 2131820731)

        } else {
            // Only afterTextChanged does work; the other two TextWatcher methods are required by
            // the interface and left empty. Each edit in any of the three fields triggers
            // activity.reload().
            activity.findViewById<HonsenEditText>(R.id.realNameEdit).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        activity.reload()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })

            activity.findViewById<HonsenEditText>(R.id.codeEdit).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        activity.reload()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })

            activity.findViewById<HonsenEditText>(R.id.instEdit).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        activity.reload()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
        }
    }
}
