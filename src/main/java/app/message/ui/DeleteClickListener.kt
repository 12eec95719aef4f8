/*
 * Click listener that forwards a row's delete tap to the adapter's delete callback.
 */
package app.message.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrebex.client.message.ui.MessageAdapter

class DeleteClickListener (
 private val adapter: MessageAdapter,
 position:Int,
 private val holder:RecyclerView.ViewHolder

):View.OnClickListener{

    override fun onClick(view: View?) {
        // Reads the holder's position at click time, so inserts and removals since binding are
        // taken into account.
        adapter.deleteCallback.invoke(holder.adapterPosition)
    }
}
