/*
 * Shows the hot activity stream in the shared stream list fragment.
 */
package com.velrebex.client.discovery.ui

import app.discovery.viewmodel.StreamType
import com.velrebex.client.model.HotActivity

class CourseFragment : BaseStreamFragment<HotActivity>() {
    override val streamType = StreamType.HOT_ACTIVITY
}
