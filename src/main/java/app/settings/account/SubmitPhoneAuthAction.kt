/*
 * Confirms the user's password before a phone change. Once the password passes the length check,
 * it is verified with UserSession.verifyPassword against the stored phone. Success opens
 * ChangePhoneActivity and closes this screen. Both the result and any error pass through
 * ActivityErrorBiConsumer on the main thread, and the subscription is held by the activity's
 * compositeDisposable.
 */
package app.settings.account

import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.settings.ui.ChangePhoneActivity
import com.velrebex.client.settings.ui.PhoneAuthActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorBiConsumer
import app.session.InputValidator
import app.session.UserSession
import app.settings.pref.PrefKey
import common.util.subscribeSuccess
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers

class SubmitPhoneAuthAction(private val activity: PhoneAuthActivity) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        val passwordLayout = activity.findViewById<TextInputLayout>(R.id.passwordLayout)
        val passwordInput = activity.findViewById<HonsenEditText>(R.id.passwordInput)

        if (!InputValidator.checkPasswordLength(passwordLayout, passwordInput)) {
            return
        }

        // Load the stored phone from the shared preferences when it is not cached yet
        val phoneKey = PrefKey.USER_PHONE
        if (phoneKey.value == null) {
            // The preference is read under the PrefKey's name, and the result is cached in value
            // for later calls.
            phoneKey.value = phoneKey.sharedPrefs?.getString(phoneKey.name, phoneKey.defaultValue)
        }
        // After the fallback read the phone must be non-null. Otherwise !! throws a
        // NullPointerException before any request is made or loading is shown.
        val phone = phoneKey.value!!
        val password = activity.findViewById<HonsenEditText>(R.id.passwordInput).text.toString()
        val observable = UserSession.verifyPassword(phone, password)

        activity.showLoading()

        activity.compositeDisposable.add(
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent(ActivityErrorBiConsumer(activity))
                        .subscribeSuccess {
                            activity.toast(activity.getString(2131820740))
                            activity.startActivity(ChangePhoneActivity.createIntent(activity))

                            activity.finish()
                        }
        )
    }
}
