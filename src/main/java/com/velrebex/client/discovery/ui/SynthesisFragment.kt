/*
 * Shows the combined ALL stream, whose items are typed only as IModel<Date>.
 */
package com.velrebex.client.discovery.ui

import app.discovery.viewmodel.StreamType
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

class SynthesisFragment : BaseStreamFragment<IModel<Date>>() {
    override val streamType = StreamType.ALL
}
