package app.scaleimage

import com.velrebex.client.ui.ScaleImageActivity
import f.a.a.g_2

/**
 * Holds the ScaleImageActivity so it can be passed where g_2 is expected.
 */
class ScaleImageActivityRef(val activity: ScaleImageActivity) : g_2
