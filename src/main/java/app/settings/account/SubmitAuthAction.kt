/*
 * Validates the lawyer-auth form in a fixed order and submits it. The first failing check shows a
 * toast, focuses the related field and stops. The order is: name empty, code empty, code failing
 * isLawyerNumber, institution empty, no tags, fewer than three districts. When all checks pass, it
 * sends the form, and on success shows a toast and finishes the activity.
 */
package app.settings.account

import app.imagepicker.LawyerSettings
import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.settings.ui.LawyerAuthActivity
import com.velrebex.client.widget.HonsenEditText

internal class SubmitAuthAction(
    private val activity: LawyerAuthActivity
) : () -> Unit {

    override fun invoke() {
        // `?.isEmpty() == true` treats null text as not empty, so only a present, zero-length text
        // fails this check.
        if (activity.findViewById<HonsenEditText>(R.id.realNameEdit).text?.isEmpty() == true) {
            Logger.showToast(activity, activity.getString(2131820737))
            activity.findViewById<HonsenEditText>(R.id.realNameEdit).requestFocus()
        } else if (activity.findViewById<HonsenEditText>(R.id.codeEdit).text?.isEmpty() == true) {
            Logger.showToast(
                activity,
                activity.getString(2131820734)
            )
            activity.findViewById<HonsenEditText>(R.id.codeEdit).requestFocus()
        } else if (!LawyerSettings.isLawyerNumber(activity.findViewById<HonsenEditText>(R.id.codeEdit).text)) {
            Logger.showToastRes(activity, 2131820742)
            activity.findViewById<HonsenEditText>(R.id.codeEdit).requestFocus()
        } else if (activity.findViewById<HonsenEditText>(R.id.instEdit).text?.isEmpty() == true) {
            Logger.showToast(activity, activity.getString(2131820736))
            activity.findViewById<HonsenEditText>(R.id.instEdit).requestFocus()
        } else if (activity.selectedTags.size == 0) {
            Logger.showToast(
                activity,
                activity.getString(2131820738)
            )
            activity.findViewById<HonsenEditText>(R.id.tagEdit).requestFocus()
        } else if (activity.distList.size < 3) {
            Logger.showToast(activity, activity.getString(2131820735))
            activity.findViewById<HonsenEditText>(R.id.distEdit).requestFocus()
        } else {
            // Tags are sent as their ids joined with commas in set iteration order, so tags with
            // ids 3 and 7 give "3,7" or "7,3".
            RetrofitProvider.getService(ConverterType.RET_EMPTY).setAuthInfo(
                activity.findViewById<HonsenEditText>(R.id.realNameEdit).text.toString(),
                activity.distList[0],
                activity.distList[1],
                activity.distList[2],
                activity.findViewById<HonsenEditText>(R.id.instEdit).text.toString(),
                40,
                activity.findViewById<HonsenEditText>(R.id.codeEdit).text.toString(),
                activity.selectedTags.joinToString(",", transform = TagIdMapper)).ignoreElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).also { activity.showLoading() }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnEvent(ActivityErrorConsumer(activity)).let { source ->
                    Logger.subscribeWith(source) {
                        Logger.showToast(
                            activity,
                            activity.getString(2131820787)
                        )
                        // Closes the form only after the server call completes without error.
                        activity.finish()
                    }
                }.also {
                    activity.compositeDisposable.add(
                        it
                    )
                }
        }
    }
}
