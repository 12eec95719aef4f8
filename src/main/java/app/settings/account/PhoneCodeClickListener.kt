/*
 * Handles the get-code click on the phone change screen. It checks the entered phone number
 * against its input layout. Only if that check passes does it start the button's countdown and
 * request a verification code for the number. A toast is shown once the request completes. The
 * request's disposable is handed to the activity through addDisposable.
 */
package app.settings.account

import android.view.View
import android.widget.Button
import android.widget.TextView
import common.util.subscribeOnComplete
import common.util.toast
import app.net.UserApi
import app.session.InputValidator
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import com.velrebex.client.settings.ui.ChangePhoneActivity
import com.velrebex.client.widget.HonsenEditText
import io.reactivex.android.schedulers.AndroidSchedulers

class PhoneCodeClickListener(private val activity: ChangePhoneActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layout = activity.findViewById<TextInputLayout>(R.id.phoneLayout)
        val editText = activity.findViewById<HonsenEditText>(R.id.phoneInput)
        if (InputValidator.checkPhoneNumber(layout, editText)) {
            val getCodeButton = activity.findViewById<Button>(R.id.getCodeButton)
            val textView = activity.findViewById<TextView>(R.id.countDownText)
            // The countdown starts before the request is sent, so it runs whatever the request's
            // outcome.
            InputValidator.startCountdown(getCodeButton, textView)
            // observeOn moves completion to the main thread, so the toast is shown on the UI
            // thread.
            activity.addDisposable(UserApi.sendVerifyCode(editText.text.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOnComplete { activity.toast(R.string.verify_code_sent) })
        }
    }
}
