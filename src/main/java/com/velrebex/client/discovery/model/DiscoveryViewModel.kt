/*
 * Keeps paged, sorted caches of three discovery item streams plus a combined ALL stream, and hands
 * each stream's first pages to callbacks registered per stream. A caller registers callbacks with
 * setCallbacks, then calls ensureData with a 1-based page. A page the cache already covers is
 * delivered at once through notifySuccess; otherwise fetch asks the network service for the next
 * ten items, while ALL fans out to the sub-streams. Per-stream arrays indexed by
 * StreamType.ordinal hold totals, in-flight flags and pending flags, and the handler objects given
 * this model can see them. refresh wipes every cache and flag before reloading page one.
 */
package com.velrebex.client.discovery.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.discovery.viewmodel.StreamErrorHandler
import app.discovery.viewmodel.StreamPageLoadedHandler
import app.discovery.viewmodel.StreamTotalsConsumer
import app.discovery.viewmodel.StreamType
import app.discovery.viewmodel.StreamType.*
import app.net.RetrofitProvider
import app.network.ConverterType
import io.reactivex.android.schedulers.AndroidSchedulers
import common.util.Logger
import com.velrebex.client.model.HotActivity
import com.velrebex.client.model.IndustryInformation
import com.velrebex.client.model.OpenPost
import com.velrebex.client.model.interfaces.IModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.TreeSet

class DiscoveryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each set keeps its items in sorted order and stores items that compare equal only once, so
     * overlapping pages from the server do not add equal items twice.
     */
    private val hotActivities = TreeSet<HotActivity>()
    private val industryInfos = TreeSet<IndustryInformation>()
    private val openPosts = TreeSet<OpenPost>()
    /**
     * The combined stream's cache, returned by getItems(ALL); within this class it is only read
     * and cleared.
     */
    private val allItems = TreeSet<IModel<Date>>()

    // Per-stream state, indexed by StreamType.ordinal
    var totalCounts = intArrayOf(1000000, 1000000, 1000000, 1000000)
    /**
     * fetch sets a stream's entry before its request starts, and while it is set fetch returns
     * early for that stream. totalCounts starts at 1000000 per stream, so hasMore stays true until
     * a smaller total is stored: page 3 checks 30 < 1000000.
     */
    var loadingFlags = booleanArrayOf(false, false, false, false)
    /**
     * Marked whenever ensureData has to go to fetch; isAllReady requires the ALL entry to be set.
     */
    var needsData = booleanArrayOf(false, false, false, false)
    /**
     * Defaults to a no-op consumer, so results for a stream with no registered callback are
     * dropped.
     */
    private val successCallbacks: Array<Consumer<in List<IModel<Date>>>> = Array(4) { EMPTY_CONSUMER }
    val errorCallbacks: Array<Consumer<in Throwable>> = Array(4) { EMPTY_CONSUMER }

    /**
     * Stores the pair under the stream's ordinal and replaces any earlier pair. The unchecked cast
     * lets one array hold consumers of different item types, so the caller's T has to match that
     * stream's items.
     */
    fun <T : IModel<Date>> setCallbacks(type: StreamType, onSuccess: Consumer<List<T>>, onError: Consumer<Throwable>) {
        @Suppress("UNCHECKED_CAST")
        successCallbacks[type.ordinal] = onSuccess as Consumer<in List<IModel<Date>>>
        errorCallbacks[type.ordinal] = onError
    }

    private val disposables = CompositeDisposable()

    /**
     * Serves from cache only when it holds more than page*10 items. With 25 cached, page 2 (20 <
     * 25) is delivered at once and page 3 (30) goes to fetch. ALL always goes to fetch, which
     * decides from the sub-stream totals.
     */
    fun ensureData(type: StreamType, page: Int) = if ((page * 10 < getItems(type).size) && type != StreamType.ALL) {
        Logger.debug("Already has the required data: $type, $page")
        notifySuccess(type, page)
    } else {
        Logger.debug("No data. Require for api: $type, $page")
        needsData[type.ordinal] = true
        fetch(type, page)
    }

    /**
     * Exhaustive over the four stream types, which matches the four slots in each per-stream
     * array.
     */
    fun getItems(type: StreamType): TreeSet<out IModel<Date>> = when(type) {
        HOT_ACTIVITY -> hotActivities
        OPEN_POST -> openPosts
        INDUSTRY_INFO ->industryInfos
        ALL -> allItems
    }

    private fun fetch(type: StreamType, page: Int) {
        // Only one request per stream runs at a time, and a repeated call is dropped, not queued.
        if (loadingFlags[type.ordinal]) {
            Logger.debug("abort: $type")
            return
        }

        Logger.debug(type)

        loadingFlags[type.ordinal] = true

        if (type != StreamType.ALL) {
            // The server page comes from the cache size, not from the requested page. 25 cached
            // items give 25/10+1 = 3, which asks for items 21-30 and so again covers items 21-25.
            val curPage = getItems(type).size / 10 + 1

            Logger.info(type)

            // Totals are consumed on the io thread before the switch to the main thread. The page
            // and error handlers then run on the main thread and receive the caller's page, not
            // curPage.
            disposables.add(Logger.subscribeWithHandlers(when (type) {
                HOT_ACTIVITY -> RetrofitProvider.getService(ConverterType.RET_DATA)
                        .getHotActivities(curPage, 10)
                        .subscribeOn(Schedulers.io())
                OPEN_POST -> RetrofitProvider.getService(ConverterType.RET_DATA)
                        .getOpenPosts(curPage, 10, null)
                        .subscribeOn(Schedulers.io())
                INDUSTRY_INFO -> RetrofitProvider.getService(ConverterType.RET_DATA)
                        .getIndustryInformations(curPage, 10)
                        .subscribeOn(Schedulers.io())
                // Present so the when covers every type; this branch sits inside the non-ALL case.
                ALL -> throw IllegalAccessException("No all api")
            }
                    .doOnSuccess(StreamTotalsConsumer(this, type)).observeOn(AndroidSchedulers.mainThread()),
                    StreamPageLoadedHandler(this, type, page),
                    StreamErrorHandler(this, type)))
        } else {
            // ALL fans out to each sub-stream that still has more. A sub-fetch is skipped if that
            // stream's own request is already in flight. When none has more, ALL's page comes
            // from what is cached.
            var fetched = false
            // hasMore is asked with the number of full pages cached. 35 open posts give page 3, so
            // a fetch happens while 30 is below that stream's total.
            if (hasMore(StreamType.OPEN_POST, getItems(OPEN_POST).size / 10)) {
                // The sub-stream's handlers receive ALL's page, but its server page still comes
                // from its own cache size.
                fetch(OPEN_POST, page)
                fetched = true
            }

            if (hasMore(StreamType.INDUSTRY_INFO, getItems(INDUSTRY_INFO).size / 10)) {
                fetch(INDUSTRY_INFO, page)
                fetched = true
            }

            if (hasMore(StreamType.HOT_ACTIVITY, getItems(HOT_ACTIVITY).size / 10)) {
                fetch(HOT_ACTIVITY, page)
                fetched = true
            }

            // When nothing was fetched, ALL's page is delivered from its cache and its flags are
            // reset at once. After a fan-out, this method leaves ALL's flags set.
            if (!fetched) {
                notifySuccess(ALL, page)
                loadingFlags[ALL.ordinal] = false
                needsData[ALL.ordinal] = false
            }
        }
    }

    /**
     * page counts items in tens: page 3 means 30 items, and more exist while 30 is below the
     * stored total.
     */
    fun hasMore(type: StreamType, page: Int) = page * 10 < totalCounts[type.ordinal]

    /**
     * Subscribes synchronously on the calling thread and emits the first page*10 items, in set
     * order, as one list, so page 2 gives up to 20 items. The disposable is kept so that onCleared
     * releases it.
     */
    fun notifySuccess(type: StreamType, page: Int) {
        Logger.debug("notifySuccess: $type, ${getItems(type).size}")

        disposables.add(Observable.fromIterable(getItems(type))
                .take(page * 10L)
                .toList()
                .subscribe(successCallbacks[type.ordinal], errorCallbacks[type.ordinal]))
    }

    /**
     * Resets every stream, not only type, and replaces the flag arrays with new instances before
     * loading page one of type.
     */
    fun refresh(type: StreamType) {
        hotActivities.clear()
        industryInfos.clear()
        openPosts.clear()
        allItems.clear()

        totalCounts = intArrayOf(1000000, 1000000, 1000000, 1000000)
        loadingFlags = booleanArrayOf(false, false, false, false)
        needsData = booleanArrayOf(false, false, false, false)

        ensureData(type, 1)
    }

    override fun onCleared() {
        Logger.info("")
        // Cancels pending network subscriptions; any disposable added to the composite after this
        // is disposed at once.
        disposables.dispose()
    }

    companion object {
        fun getItemsOf(model: DiscoveryViewModel, type: StreamType) = model.getItems(type)
        private val EMPTY_CONSUMER: Consumer<Any> = Functions.emptyConsumer()

        /**
         * True when ALL has a pending request and none of the three sub-streams is loading; ALL's
         * own loading flag is not consulted.
         */
        fun isAllReady(model: DiscoveryViewModel) = with(model) {
            needsData[ALL.ordinal] && !(loadingFlags[OPEN_POST.ordinal] || loadingFlags[INDUSTRY_INFO.ordinal] || loadingFlags[HOT_ACTIVITY.ordinal])
        }
    }
}
