/*
 * Validates the entered user name, checks it with the server, and then sets it as the nickname,
 * showing a loading indicator while the requests run. The two calls run in sequence on the IO
 * scheduler. Only when both complete are SaveUserNameTask and then UserNameSavedAction run.
 */
package app.settings.account

import android.widget.EditText
import common.util.subscribeOnComplete
import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.InputValidator
import com.velrebex.client.R
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.settings.ui.UserNameActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class UserNameSubmitAction(val activity: UserNameActivity) : () -> Unit {
    override fun invoke() {
        val editText = activity.findViewById<EditText>(R.id.userNameEdit)
        // If the length check fails, nothing is sent and no loading indicator appears.
        if (InputValidator.checkNameLength(null, editText)) {
            val name = editText.text.toString()
            // Verify the name first, then submit it
            val userDetailSaveObservable = RetrofitProvider.getService(ConverterType.RET_EMPTY)
                    .verifyName(name).ignoreElement().subscribeOn(io.reactivex.schedulers.Schedulers.io()).andThen(
                            RetrofitProvider.getService(ConverterType.RET_EMPTY)
                                    .setUserNickname(name).ignoreElement().subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                    .doOnComplete(SaveUserNameTask(name))
            // SaveUserNameTask comes before observeOn, so it runs on the IO thread where
            // setUserNickname completes, not on the main thread.
            activity.showLoading()
            // ActivityErrorConsumer receives both completion and error events on the main thread.
            // The subscription goes into the activity's composite disposable.
            activity.compositeDisposable.add(userDetailSaveObservable.observeOn(AndroidSchedulers.mainThread()).doOnEvent(ActivityErrorConsumer(activity)).subscribeOnComplete(UserNameSavedAction(this)))
        }
    }
}
