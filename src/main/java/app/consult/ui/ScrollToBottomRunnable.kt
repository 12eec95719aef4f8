/*
 * Scrolls the chat layout manager to its last index, itemCount minus one.
 */
package app.consult.ui

class ScrollToBottomRunnable(private val action: ScrollToBottomAction) : Runnable {
    override fun run() {
        action.activity.layoutManager.scrollToPosition(action.activity.layoutManager.itemCount - 1)
    }
}
