/*
 * Sends an SMS login code once the phone field passes checkPhoneNumber. It flags LoginActivity as
 * counting down and starts the countdown with ResetCountdownAction. It then calls
 * UserApi.sendSmsCode with the phone text and the "login" argument, shows loading, and keeps the
 * subscription in compositeDisposable. Each outcome reaches ActivityErrorConsumer on the main
 * thread, and success shows CodeSentToast.
 */
package app.account.listener

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorConsumer
import app.net.UserApi
import app.session.InputValidator
import common.util.Logger

class SendCodeClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        InputValidator.run {
            // If the phone check fails, the counting-down flag is not touched and no code request
            // is made.
            if (checkPhoneNumber(activity.findViewById<TextInputLayout>(R.id.phoneLayout),
                    activity.findViewById<HonsenEditText>(R.id.phoneInput))) {
                // Marked as counting down before the countdown starts; ResetCountdownAction clears
                // this flag and refreshes the layout.
                LoginActivity.setCountingDown(activity, true)
                // The countdown is started before the request is sent, so it begins regardless of
                // whether sending succeeds.
                startCountdown(activity.findViewById<Button>(R.id.getCodeButton),
                        activity.findViewById<TextView>(R.id.countDownText), ResetCountdownAction(this@SendCodeClickListener))
                // The phone number is re-read from the input field for the request.
                val source = UserApi.sendSmsCode(
                        activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString(), "login")
                activity.showLoading()
                activity.compositeDisposable.add(
                        Logger.subscribe(source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnEvent(ActivityErrorConsumer(activity)),
                                CodeSentToast(this@SendCodeClickListener)))
            }
        }
    }
}
