/*
 * Row click listener that passes the data entry at the holder's current position to the adapter,
 * skipping clicks while that position is negative.
 */
package app.consult.adapter

import android.view.View
import com.velrebex.client.consult.adapter.InteractAdapter

class InteractItemClickListener(
    private val adapter: InteractAdapter,
    private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
):  View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition >= 0)
            adapter.onClick(adapter.data[holder.adapterPosition])
    }
}
