/*
 * Validates text fields and runs a resend countdown. Each check computes a pass flag and hands it
 * to onResultInput, which on failure puts the message on the TextInputLayout when one is given, or
 * else shows a dialog, and returns the flag unchanged.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 输入框校验, 出错时在输入框或弹框中提示
 */
object InputValidator {
    /**
     * Compiled once on first use; it accepts an optional +86 prefix, then 1 and ten more digits,
     * e.g. "13812345678" and "+8613812345678" pass, while "1381234567" fails.
     */
    private val phoneNumberPattern by Logger.lazyOf { "^(\\+86)?1\\d{10}\$".toPattern() }

    fun checkNotBlank(editText: EditText): Boolean {
        return onResultInput(!editText.text.isNullOrBlank(), R.string.alert_message_input_can_not_blank, null, editText)
    }

    /**
     * 密码校验, 长度6~20
     */
    fun checkPasswordLength(textLayout: TextInputLayout?, editText: EditText): Boolean {
        var length = editText.text.length
        // The range is inclusive: 5 characters fail, 6 and 20 pass, 21 fail.
        return onResultInput(length in 6..20, R.string.alert_message_password_length, textLayout, editText)
    }

    /**
     * 手机号码校验
     */
    fun checkPhoneNumber(textLayout: TextInputLayout?, editText: EditText): Boolean {
        val matcher = phoneNumberPattern.matcher(editText.text)
        // The ^ and $ anchors make find succeed only when the whole text fits.
        var result = matcher.find()
        return onResultInput(result, R.string.alert_message_phone_number_wrong, textLayout, editText)
    }

    fun checkConfirmMatches(textLayout: TextInputLayout?, confirmEdit: EditText, newEdit: EditText): Boolean {
        // True here means the texts differ, so it is negated below, and the error goes on the
        // confirm field.
        val result = confirmEdit.text.toString() != newEdit.text.toString()
        return onResultInput(!result, R.string.alert_message_confirm_write_unmatch, textLayout, confirmEdit)
    }

    fun checkNameLength(textLayout: TextInputLayout?, editText: EditText): Boolean {
        val length = editText.text.length
        // Allows 1 to 9 characters, so an empty name fails.
        return onResultInput(length in 1..9, R.string.alert_message_name_length, textLayout, editText)
    }

    fun onResultInput(result: Boolean, string: Int, textLayout: TextInputLayout?, editText: EditText): Boolean {
        if (!result) {
            if (textLayout == null) {
                // 沿 context 链找出所在的 Activity, 找到才弹框
                var context: Context? = editText.context
                var activity: Activity? = null
                // Unwraps nested ContextWrappers until an Activity appears; reaching a context
                // that is not a wrapper ends the loop and no dialog is shown.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    AlertDialog.Builder(activity).setMessage(string).setPositiveButton(2131820714) { _, _ -> }.show()
                }
            } else {
                textLayout.error = editText.context.getString(string)
            }
        }
        return result
    }

    /**
     * Only clickability and alpha change; a disabled button stays visible at 30% opacity.
     */
    fun setButtonEnabled(enable: Boolean, button: Button) {
        if (enable) {
            button.isClickable = true
            button.alpha = 1F
        } else {
            button.isClickable = false
            button.alpha = 0.3F
        }
    }

    /**
     * 重发验证码按钮倒数60秒
     */
    fun startCountdown(button: Button, countDownView: TextView, onComplete: () -> Unit = {}): Disposable {
        button.visibility = View.INVISIBLE
        countDownView.visibility = View.VISIBLE
        // Set at once because interval's first tick arrives only after one second.
        countDownView.text = button.resources.getQuantityString(R.plurals.button_resend_seconds, 60, 60)
        // Ticks 0 to 59 show 59 down to 0, one per second; after the 60th, the button comes back
        // and onComplete runs on the main thread. Disposing early stops the ticks without
        // restoring the button.
        return Observable.interval(1, TimeUnit.SECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).subscribe({
            countDownView.text = button.resources.getQuantityString(R.plurals.button_resend_seconds, 59 - it.toInt(), 59 - it.toInt())
        }, {
            it.printStackTrace()
        }, {
            button.visibility = View.VISIBLE
            countDownView.visibility = View.INVISIBLE
            onComplete()
        })
    }
}
