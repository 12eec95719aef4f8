/*
 * Submits a new phone binding from the change-phone screen. After the phone and code fields pass
 * validation, it calls verifyBind and saves the phone to preferences once the server completes. It
 * then syncs the user, shows a toast and closes the screen. The request is held in the activity's
 * compositeDisposable, and ActivityErrorConsumer sees each terminal event on the main thread.
 */
package app.settings.account

import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.settings.ui.ChangePhoneActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.InputValidator
import app.session.UserSession
import app.settings.pref.PrefKey
import common.util.subscribeComplete
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers

class SubmitBindPhoneAction(private val activity: ChangePhoneActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        val phoneLayout = activity.findViewById<TextInputLayout>(R.id.phoneLayout)
        val phoneInput = activity.findViewById<HonsenEditText>(R.id.phoneInput)
        // Each failed check returns at once, so no request is sent and later fields are left
        // unchecked.
        if (!InputValidator.checkPhoneNumber(phoneLayout, phoneInput)) {
            return
        }

        val codeInput = activity.findViewById<HonsenEditText>(R.id.codeInput)
        if (!InputValidator.checkNotBlank(codeInput)) {
            return
        }

        val phone = activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString()
        val verifyCode = activity.findViewById<HonsenEditText>(R.id.codeInput).text.toString()

        // verifyBind takes the code before the phone. ignoreElement drops the success value and
        // keeps only completion or error.
        val observable = RetrofitProvider.getService(ConverterType.RET_EMPTY).verifyBind(verifyCode, phone)
                .ignoreElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete { PrefKey.USER_PHONE.put(phone) }

        activity.showLoading()

        activity.compositeDisposable.add(
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent(ActivityErrorConsumer(activity))
                        .subscribeComplete {
                            UserSession.syncUser()

                            activity.toast(activity.getString(2131820744))
                            activity.finish()
                        })
    }
}
