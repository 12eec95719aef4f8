/*
 * Changes the account password from ChangePasswordActivity. The old and new passwords must pass
 * the length check, and the confirmation must match the new one, before changePassword is called.
 * On completion the new password is written to preferences, a toast is shown, the login screen is
 * started and the session is logged out. Errors reach ActivityErrorConsumer on the main thread,
 * and the subscription lives in the activity's compositeDisposable.
 */
package app.settings.account

import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.settings.ui.ChangePasswordActivity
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

class SubmitPasswordChangeAction(private val activity: ChangePasswordActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        val oldPwdLayout = activity.findViewById<TextInputLayout>(R.id.oldPwdLayout)
        val oldPwdInput = activity.findViewById<HonsenEditText>(R.id.oldPwdInput)
        // Checks run in field order and stop at the first failure, so nothing is sent and later
        // fields are not checked.
        if (!InputValidator.checkPasswordLength(oldPwdLayout, oldPwdInput)) {
            return
        }

        val newPwdLayout = activity.findViewById<TextInputLayout>(R.id.newPwdLayout)
        val newPwdInput = activity.findViewById<HonsenEditText>(R.id.newPwdInput)
        if (!InputValidator.checkPasswordLength(newPwdLayout, newPwdInput)) {
            return
        }

        val confirmPwdLayout = activity.findViewById<TextInputLayout>(R.id.confirmPwdLayout)
        val confirmPwdInput = activity.findViewById<HonsenEditText>(R.id.confirmPwdInput)
        if (!InputValidator.checkConfirmMatches(confirmPwdLayout, confirmPwdInput, newPwdInput)) {
            return
        }

        val newPassword = activity.findViewById<HonsenEditText>(R.id.newPwdInput).text.toString()
        val oldPassword = activity.findViewById<HonsenEditText>(R.id.oldPwdInput).text.toString()

        val observable = RetrofitProvider.getService(ConverterType.RET_EMPTY)
                .changePassword(oldPassword, newPassword)
                .ignoreElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete { PrefKey.USER_PASSWORD.put(newPassword) }

        // Loading is shown only after every check passes, so an invalid form never shows it.
        activity.showLoading()

        activity.compositeDisposable.add(
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent(ActivityErrorConsumer(activity))
                        .subscribeComplete {
                            activity.toast(activity.getString(2131820763))
                            activity.startActivity(LoginActivity.createIntent(activity))
                            UserSession.logout()
                        }
        )
    }
}
