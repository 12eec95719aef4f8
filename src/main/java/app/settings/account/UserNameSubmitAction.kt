package app.settings.account

import android.widget.EditText
import app.common.util.ext.subscribeOnComplete
import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.InputValidator
import com.velrebex.client.R
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.settings.ui.UserNameActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class UserNameSubmitAction(private val activity: UserNameActivity) : () -> Unit {
    override fun invoke() {
        val editText = activity.findViewById<EditText>(R.id.userNameEdit)
        // Nothing is sent unless the name passes the length check; null is passed where no layout
        // is given.
        if (InputValidator.checkNameLength(null, editText)) {
            val editText = activity.findViewById<EditText>(R.id.userNameEdit)
            val name = editText.text.toString()
            // Verify the name first, then submit it
            val userDetailSaveObservable = RetrofitProvider.getService(ConverterType.RET_EMPTY)
                    .getUserDetail(name).c().b(c.a.h.b_2.b()).a(
                            RetrofitProvider.getService(ConverterType.RET_EMPTY)
                                    .updateUserName(name).c().b(c.a.h.b_2.b()))
                    .b(SaveUserNameTask(name))
            activity.showLoading()
            // Shown before the request starts; the subscription joins the activity's composite
            // disposable, so it is tied to that activity.
            BaseActivity.compositeDisposableOf(activity).b(userDetailSaveObservable.a(AndroidSchedulers.mainThread()).a(ActivityErrorConsumer(activity)).subscribeOnComplete(ShowBindErrorAction(this)))
        }
    }
}
