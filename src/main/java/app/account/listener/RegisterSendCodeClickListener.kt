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
import app.net.Api
import app.session.InputValidator
import b.b.a.a.h_2

class RegisterSendCodeClickListener(val activity: LogonActivity) : View.OnClickListener {
    /**
     * Unlike the login screen, this sets no counting-down flag and passes no reset action.
     */
    override fun onClick(view: View) {
        InputValidator.run {
            if (checkPhoneNumber(activity.findViewById<TextInputLayout>(R.id.phoneLayout),
                    activity.findViewById<HonsenEditText>(R.id.phoneInput))) {
                // The countdown starts before the request, so it runs even if sending fails.
                startCountdown(activity.findViewById<Button>(R.id.getCodeButton),
                        activity.findViewById<TextView>(R.id.countDownText))
                // Requests a registration code for the phone number in the input.
                val source = Api.verifyCodeRegister(
                        activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString())
                activity.showLoading()
                // Errors go to ActivityErrorConsumer; held in the activity's composite disposable.
                BaseActivity.compositeDisposableOf(activity).b(
                        h_2.a(source.a(c.a.a.a.b_2.a())
                                .a(ActivityErrorConsumer(activity)),
                                RegisterSendCodeErrorToast(this@RegisterSendCodeClickListener)))
            }
        }
    }
}
