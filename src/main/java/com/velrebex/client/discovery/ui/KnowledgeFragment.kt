/*
 * Shows the open post stream in the shared stream list fragment.
 */
package com.velrebex.client.discovery.ui

import app.discovery.viewmodel.StreamType
import com.velrebex.client.model.OpenPost

class KnowledgeFragment : BaseStreamFragment<OpenPost>() {
    override val streamType = StreamType.OPEN_POST
}
