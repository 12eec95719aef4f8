/*
 * Sends the evaluation result once per item. rated is set before sending, and a null evaluation
 * sends nothing and leaves the item unrated.
 */
package app.chat.item

import android.view.View
import app.chat.file.FileMessageHelper

class EvaluationClickListener(val item: EvaluationMessage, private val helper: FileMessageHelper<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!item.rated){
            item.evaluation?.let {
                item.rated = true
                helper.sendEvaluationFinishMessage(it)
            }
        }
    }

}
