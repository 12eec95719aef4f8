/*
 * A click callback for stream items: it logs the clicked model, then opens PieceViewActivity for
 * that model's id through the factory's fragment.
 */
package app.discovery.ui

import android.webkit.ValueCallback
import common.util.Logger
import com.velrebex.client.discovery.ui.PieceViewActivity
import com.velrebex.client.model.interfaces.IModel

class PieceCallback<T>(private val owner: StreamAdapterFactory) : ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        // Any value that is not an IModel throws ClassCastException here.
        val entity = value as IModel<*>
        Logger.e(entity)
        val context = owner.fragment.context
        // A detached fragment has no context, so the click is dropped.
        if (context != null) {
            val intent = PieceViewActivity.createIntent(context, entity.id)
            context.startActivity(intent)
        }
    }

}
