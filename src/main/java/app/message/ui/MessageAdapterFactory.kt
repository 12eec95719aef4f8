/*
 * Creates the message adapter with an empty list, wiring its login and delete callbacks back
 * through this factory to the fragment.
 */
package app.message.ui

import com.velrebex.client.message.ui.MessageAdapter
import com.velrebex.client.message.ui.MessageFragment

class MessageAdapterFactory(
        val fragment:MessageFragment
):()-> MessageAdapter{
    override fun invoke(): MessageAdapter {
        return MessageAdapter(
                mList = arrayListOf()
                ,loginCallback = LoginRedirectAction(this)
                ,deleteCallback = DeleteNotificationAction(this)
        )
    }

}
