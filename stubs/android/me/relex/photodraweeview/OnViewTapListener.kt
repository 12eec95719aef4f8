// Stand-in for me.relex:photodraweeview (not served by the registries the build uses): the tap
// callback of PhotoDraweeView.
package me.relex.photodraweeview

import android.view.View

interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
