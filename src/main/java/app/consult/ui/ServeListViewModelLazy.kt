package app.consult.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.consult.viewmodel.ServeListViewModel

/**
 * Supplies the list view model scoped to this fragment, so repeated calls share one instance.
 */
internal class ServeListViewModelLazy(private val fragment: ConsultFragment) :
    (() -> ServeListViewModel) {
    override fun invoke(): ServeListViewModel =
        ViewModelProviders.of(fragment).get(ServeListViewModel::class.java)
}
