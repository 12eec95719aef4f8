/*
 * Shows one client's interaction records in a vertical list. The client id travels as a string in
 * the fragment arguments. onViewCreated reads it back and passes it to the view model as an Int.
 * It then attaches the adapter and the records observer and asks for the record list.
 */
package com.velrebex.client.consult.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consult.ui.InteractAdapterProvider
import app.consult.ui.InteractListObserver
import app.consult.ui.InteractViewModelProvider
import com.velrebex.client.R
import com.velrebex.client.consult.adapter.InteractAdapter
import com.velrebex.client.consult.viewmodel.InteractViewModel
import com.velrebex.client.main.ui.BaseFragment

class InteractionFragment(var clienteleId: String = "") : BaseFragment() {
    // Kept in the arguments too: a fragment the system rebuilds has no id of its own.
    init { arguments = Bundle().apply { putString("client", clienteleId) } }
    val mViewModel: InteractViewModel by lazy(InteractViewModelProvider(this))
    val mAdapter: InteractAdapter by lazy(InteractAdapterProvider(this))

    override fun getLayoutId(): Int {
        return R.layout.fragment_interaction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read from the arguments rather than the field, so a recreated fragment gets the id it
        // was first given; the value must parse as an Int for the next line.
        clienteleId = requireArguments().getString("client")!!
        // Set before loadRecordList so that the load uses this client.
        mViewModel.clientId = clienteleId.toInt()
        requireView().findViewById<RecyclerView>(R.id.interactList).apply {
            adapter = this@InteractionFragment.mAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Updates are delivered only while this fragment's view is started.
        mViewModel.recordsLiveData.observe(viewLifecycleOwner, InteractListObserver(this))
        mViewModel.loadRecordList()
    }
}
