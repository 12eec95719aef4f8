/*
 * Row click listener that selects the entry at the holder's current position through the adapter,
 * skipping clicks when the holder has no position.
 */
package app.consult.adapter

import android.view.View
import com.velrebex.client.consult.adapter.OnlineLawyerAdapter

class OnlineLawyerClickListener(
    private val adapter: OnlineLawyerAdapter,
    private val holder: OnlineLawyerAdapter.OnlineLawyerViewHolder
):  View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition >= 0)
            adapter.onSelect(adapter.data[holder.adapterPosition])
    }
}
