/*
 * Requests a verification code for the registration form. The phone field must first pass
 * checkPhoneNumber. Then the countdown starts on the get-code button and countdown text,
 * UserApi.sendVerifyCode is called with the phone text, and loading is shown. Each outcome reaches
 * ActivityErrorConsumer on the main thread, and success shows RegisterCodeSentToast.
 */
package app.account.listener

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.account.ui.LogonActivity
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorConsumer
import app.net.UserApi
import app.session.InputValidator
import common.util.Logger

class RegisterSendCodeClickListener(val activity: LogonActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        InputValidator.run {
            // InputValidator.run lets checkPhoneNumber and startCountdown be called unqualified; a
            // rejected phone stops everything here.
            if (checkPhoneNumber(activity.findViewById<TextInputLayout>(R.id.phoneLayout),
                    activity.findViewById<HonsenEditText>(R.id.phoneInput))) {
                // The countdown starts before the request is made and is not tied to its outcome
                // here. Unlike SendCodeClickListener, no reset action is passed.
                startCountdown(activity.findViewById<Button>(R.id.getCodeButton),
                        activity.findViewById<TextView>(R.id.countDownText))
                // The phone text is read again from the input rather than reused from the check
                // above.
                val source = UserApi.sendVerifyCode(
                        activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString())
                activity.showLoading()
                activity.compositeDisposable.add(
                        Logger.subscribe(source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnEvent(ActivityErrorConsumer(activity)),
                                RegisterCodeSentToast(this@RegisterSendCodeClickListener)))
            }
        }
    }
}
