/*
 * Applies each animated float, truncated to an int, as the bottom margin of the recycler view's
 * load view, so a ValueAnimator can slide that view.
 */
package app.ui

import android.animation.ValueAnimator
import com.velrebex.client.widget.LoadRefreshRecyclerView

class RefreshAnimationListener(
        val recyclerView: LoadRefreshRecyclerView):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        recyclerView.setLoadViewMarginBottom(v.toInt())
    }
}
