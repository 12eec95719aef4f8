/*
 * Loads a district tree from the network and moves through it like pages. Each chosen node is
 * pushed onto a stack that is published as the navigation path. When the node shown as parent
 * changes, its children are published as the list. A fixed root node heads lower lists and acts as
 * a back entry. Network work runs on the io scheduler, and results come back on the main thread
 * through the given consumers.
 */
package com.velrebex.client.settings.model

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.net.RetrofitProvider
import app.network.ConverterType
import app.settings.viewmodel.DistrictLoadEndConsumer
import app.settings.viewmodel.DistrictFetchFunction
import app.settings.viewmodel.DistrictLoadConsumer
import app.settings.viewmodel.DistrictPathSelector
import common.util.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.velrebex.client.R
import com.velrebex.client.model.DistrictNode
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList

class DistrictViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Not part of the loaded tree; it is only used as the back entry that navigateTo turns into
     * goBack.
     */
    val rootNode: DistrictNode

    val districtsLiveData = MutableLiveData<List<DistrictNode>>()
    val navigationStackLiveData = MutableLiveData<List<DistrictNode>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    init {
        application.getString(R.string.all_city_rootTitle).let {
            rootNode = DistrictNode(it, it, null)
        }
    }

    lateinit var root: DistrictNode
    var parentNode: DistrictNode? = null
    var selectedNode: DistrictNode? = null

    val disposables = CompositeDisposable()

    fun loadDistricts(activity: Activity) {
        loadingLiveData.value = true

        // Loading is set to true first, and the end consumer runs on success or error, so any
        // state it clears is cleared in both cases.
        RetrofitProvider.getService(ConverterType.RET_DATA)
                .getDistrictJson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(DistrictLoadConsumer(this))
                .flatMap(DistrictFetchFunction(activity))
                .doOnEvent(DistrictLoadEndConsumer(this))
                .let { disposables.add(Logger.subscribe(it, DistrictPathSelector(this))) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    // 記錄選過的頁面
    val districtStack = LinkedList<DistrictNode>()

    /**
     * Two entries are dropped and the earlier one is navigated to again, which pushes it back. If
     * that node has no children, or is already the parent, nothing changes and the loop goes up
     * again. For example, [A, B, C] with B a leaf ends at [A] or goes further up.
     */
    fun goBack(): Boolean {
        if (districtStack.size < 2) {
            return false
        }
        // 最後一個是選了既沒有 childNode 也不是 parentNode 的就不能 go back
        // 再上一個是選了 childNode 卻不是 parentNode 的也不能 go back 所以再抽再上一個
        // 直到找到一個可以 go back 的
        districtStack.removeLast() // 不是選自己
        districtStack.removeLast().apply {
            if (!navigateTo(this)) goBack()
        }
        return true
    }

    fun navigateTo(districtNode: DistrictNode): Boolean {
        // Choosing the back entry calls goBack, and its result is ignored, so this always reports
        // a change.
        if (districtNode == rootNode) {
            // 選了 rootNode 就回上一層
            goBack()
            return true
        }

        var changed = false
        // 當這個 node 有 child 而且不是現在 showing 的
        if (districtNode.children != null && parentNode != districtNode) {
            parentNode = districtNode
            changed = true
        }

        // A node goes on top only when the top has children; a leaf on top is replaced, so the
        // last of several picks in one page is the only one kept.
        if (districtStack.size == 0 || districtStack.last.children != null) {
            districtStack.addLast(districtNode)
        } else {
            districtStack.set(districtStack.size - 1, districtNode)
        }

        // The live stack itself is published, not a copy, so later pushes and pops change what
        // observers already hold.
        navigationStackLiveData.value = districtStack

        if (changed) {
            districtsLiveData.value =
                    if (districtStack.size >= 2 && parentNode!!.children != null) {
                        parentNode!!.children!!.toMutableList().apply { add(0, rootNode) }
                    } else {
                        parentNode!!.children
                    }
        }

        return changed
    }
}
