/*
 * Click listener that runs the stored callback on each click, whichever view was clicked.
 */
package app.main.bindings

import android.view.View
import com.velrebex.client.main.ui.ToolBarActivity

class CallbackClickListener(toolBarActivity: ToolBarActivity, isLeft: Boolean, text: String, private val callback:()->Unit):View.OnClickListener{
    override fun onClick(v: View?) {
       callback()
    }
}
