/*
 * Starts a login when the login button is clicked and the activity's isInputValid check passes. It
 * reads the phone, password and code fields and passes them to UserSession.login. The result is
 * observed on the main thread, every outcome goes to ActivityErrorBiConsumer, and success goes to
 * LoginSuccessListener.
 */
package app.account.listener

import android.view.View
import com.velrebex.client.R
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorBiConsumer
import app.session.UserSession
import common.util.Logger

class LoginClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isInputValid()) {
            val phone = activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString()
            // Password and code use a safe call, so either may be null here; phone is always a
            // non-null string.
            val password = activity.findViewById<HonsenEditText>(R.id.passwordInput).text?.toString()
            val code = activity.findViewById<HonsenEditText>(R.id.codeInput).text?.toString()
            // When LoginActivity.isPhoneMode is true the request uses LoginType.PASSWORD;
            // otherwise it uses LoginType.CODE.
            val source = UserSession.login(phone, password, code,
                    if (LoginActivity.isPhoneMode(activity)) UserSession.LoginType.PASSWORD else UserSession.LoginType.CODE)
            // The loading indicator is shown before subscribing, and the subscription is held in
            // the activity's compositeDisposable.
            activity.showLoading()
            // observe on the main thread and subscribe with the success callback
            activity.compositeDisposable.add(
                    Logger.subscribe(source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnEvent(ActivityErrorBiConsumer(activity)),
                            LoginSuccessListener(this)))
        }
    }
}
