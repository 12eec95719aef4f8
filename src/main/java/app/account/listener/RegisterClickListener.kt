/*
 * Handles the register button once LogonActivity.isFormValid accepts the form. It sends phone,
 * code and password to the register endpoint, drops the response body with ignoreElement, and then
 * logs in with the same phone and password. A failed registration ends the chain before login is
 * attempted. Results are observed on the main thread, every outcome goes to
 * ActivityErrorBiConsumer, and success goes to RegisterSuccessListener.
 */
package app.account.listener

import android.view.View
import com.velrebex.client.R
import com.velrebex.client.account.ui.LogonActivity
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorBiConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import common.util.Logger

class RegisterClickListener(val activity: LogonActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the form is invalid, nothing is sent and no loading indicator is shown.
        if (LogonActivity.isFormValid(activity)) {
            val phone = activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString()
            val password = activity.findViewById<HonsenEditText>(R.id.passwordInput).text.toString()
            val code = activity.findViewById<HonsenEditText>(R.id.codeInput).text.toString()
            // register on the io scheduler, then log in with the new account
            val source = RetrofitProvider.getService(ConverterType.RET_DATA)
                    .register(phone, code, password, "phone").ignoreElement().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .andThen(UserSession.login(phone, password))
            // Loading is shown before subscribing, and the subscription is kept in the activity's
            // compositeDisposable with its other subscriptions.
            activity.showLoading()
            activity.compositeDisposable.add(
                    Logger.subscribe(source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnEvent(ActivityErrorBiConsumer(activity)),
                            RegisterSuccessListener(this@RegisterClickListener)))
        }
    }
}
