/*
 * Factory that creates a new LoadingViewFragment on each call.
 */
package app.main.bindings

import com.velrebex.client.widget.LoadingViewFragment

object LoadingFragmentFactory : () -> LoadingViewFragment {
    override fun invoke(): LoadingViewFragment = LoadingViewFragment()

}
