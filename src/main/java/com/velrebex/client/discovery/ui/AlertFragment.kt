/*
 * Shows the industry information stream in the shared stream list fragment.
 */
package com.velrebex.client.discovery.ui

import app.discovery.viewmodel.StreamType
import com.velrebex.client.model.IndustryInformation

class AlertFragment : BaseStreamFragment<IndustryInformation>() {
    override val streamType = StreamType.INDUSTRY_INFO
}
