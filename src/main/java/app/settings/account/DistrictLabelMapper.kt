/*
 * Maps a district node to its display label, for use as a join transform.
 */
package app.settings.account

import com.velrebex.client.model.DistrictNode

object DistrictLabelMapper : (DistrictNode) -> String {
    override fun invoke(d: DistrictNode): String = d.label
}
