/*
 * Click listener that runs the adapter's login callback, whatever view was clicked.
 */
package app.message.ui

import android.view.View

import com.velrebex.client.message.ui.MessageAdapter

class LoginClickListener(
    private val adapter: MessageAdapter
):View.OnClickListener{
    override fun onClick(view: View?) {
        adapter.loginCallback.invoke()
    }

}
