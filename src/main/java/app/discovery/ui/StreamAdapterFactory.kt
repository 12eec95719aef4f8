/*
 * Builds the stream adapter and routes item clicks to a PieceCallback, which reaches the fragment
 * through this factory.
 */
package app.discovery.ui

import com.velrebex.client.discovery.adapter.StreamAdapter
import com.velrebex.client.discovery.ui.BaseStreamFragment
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

class StreamAdapterFactory(val fragment: BaseStreamFragment<*>) : () -> StreamAdapter<*> {
    override fun invoke(): StreamAdapter<*> {
        return StreamAdapter<IModel<Date>>(PieceCallback(this))
    }

}
