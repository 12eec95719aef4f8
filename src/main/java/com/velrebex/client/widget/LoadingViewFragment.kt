/*
 * Shows a LoadingView in a dialog with the TransparentProgressDialog style that outside touches do
 * not cancel. The spinner is looked up and started in onStart and stopped in onDismiss, and show
 * is posted to a Handler so a call is dropped when this fragment is already added or its tag is
 * taken.
 */
package com.velrebex.client.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velrebex.client.R

class LoadingViewFragment : DialogFragment() {
    private var loadingView: LoadingView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.TransparentProgressDialog)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the layout becomes the dialog's content, which is why it sits in
        // onCreateView.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.widget_loading, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingView!!.stopSpinning()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        // Looked up on the dialog because by onStart the inflated layout has been set as its
        // content.
        loadingView = dialog.findViewById<LoadingView>(R.id.loadingView)
        loadingView!!.startSpinning()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Defer showing and skip it if this fragment is already added
        Handler().post {
            if (!isAlreadyAdded(manager, tag)) {
                super.show(manager, tag)
            }
        }
    }

    fun isAlreadyAdded(manager: FragmentManager, tag: String?): Boolean {
        // With a null tag only this instance's isAdded state is checked.
        return (tag != null && manager.findFragmentByTag(tag) != null) || isAdded
    }
}
