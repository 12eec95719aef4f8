package app.account.listener

import android.view.View
import com.velrebex.client.R
import com.velrebex.client.account.ui.LogonActivity
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.widget.HonsenEditText
import app.main.bindings.ActivityErrorBiConsumer
import app.net.ServiceFactory
import app.network.ConverterType
import app.session.UserSession
import b.b.a.a.h_2

class RegisterClickListener(val activity: LogonActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // No request is made unless the whole form is valid.
        if (LogonActivity.isFormValid(activity)) {
            // All three fields are read as non-null strings and passed unchanged.
            val phone = activity.findViewById<HonsenEditText>(R.id.phoneInput).text.toString()
            val password = activity.findViewById<HonsenEditText>(R.id.passwordInput).text.toString()
            val code = activity.findViewById<HonsenEditText>(R.id.codeInput).text.toString()
            // register on the io scheduler, then log in with the new account
            val source = ServiceFactory.getService(ConverterType.RET_DATA)
                    .register(phone, code, password, "phone").c().b(c.a.h.b_2.b())
                    .a(UserSession.login(phone, password))
            activity.showLoading()
            // The success callback receives the user returned by the login.
            BaseActivity.compositeDisposableOf(activity).b(
                    h_2.a(source.a(c.a.a.a.b_2.a())
                            .a(ActivityErrorBiConsumer(activity)),
                            RegisterSuccessListener(this@RegisterClickListener)))
        }
    }
}
