/*
 * Robolectric tests of the home tab (DiscoveryFragment) of MainActivity against the test server:
 * what each stream tab shows, paging by ten, pull to refresh, request errors, and opening a post
 * in PieceViewActivity. start() starts the server, logs out, builds MainActivity and finds the
 * fragment by its class-name tag; the helpers below need it to run first. They reach each tab's
 * page through the ViewPager's FragmentPagerAdapter, and loaded waits until a page has items and
 * its spinner has stopped. drag sends synthetic touch sequences that set off the list's load-more
 * and the refresh gesture.
 */
package com.velrebex.client.discovery

import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.net.ApiService
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import com.google.android.material.tabs.TabLayout
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.discovery.adapter.StreamAdapter
import com.velrebex.client.discovery.ui.PieceViewActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.model.HotActivity
import com.velrebex.client.model.IndustryInformation
import com.velrebex.client.model.OpenPost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The home tab from the app's start: four streams, paging, refresh, errors, and reading a piece. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    /**
     * Both are set by start() and are uninitialized before it runs.
     */
    private lateinit var main: MainActivity
    private lateinit var home: DiscoveryFragment

    private fun start() {
        TestServer.start()
        UserSession.logout()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = main.supportFragmentManager.findFragmentByTag(DiscoveryFragment::class.java.name) as DiscoveryFragment
    }

    private fun select(tab: Int) = home.requireView().findViewById<TabLayout>(R.id.discoveryTabLayout).getTabAt(tab)!!.select()
    /**
     * getItem returns the tab's fragment, and requireView throws if that page has not been created
     * yet.
     */
    private fun page(tab: Int) = (home.requireView().findViewById<ViewPager>(R.id.viewPager).adapter as FragmentPagerAdapter).getItem(tab).requireView()
    private fun list(tab: Int) = page(tab).findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * A null item list reads as empty, so loaded simply keeps waiting.
     */
    private fun items(tab: Int) = (list(tab).adapter as StreamAdapter<*>).items.orEmpty()
    private fun loaded(tab: Int) = Screens.waitFor { items(tab).isNotEmpty() && !page(tab).findViewById<SwipeRefreshLayout>(R.id.streamRefresh).isRefreshing }

    /** A finger from [fromY] to [toY]; lifted unless [lift] is false. */
    private fun drag(view: View, fromY: Float, toY: Float, lift: Boolean = true) {
        // All events share this down time and come 20 ms apart. From 990 to 10 the finger goes
        // down at 990, moves to 892 (a tenth of the way), then to 10, and is lifted there unless
        // lift is false.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to fromY + (toY - fromY) / 10, MotionEvent.ACTION_MOVE to toY)
            .plus(if (lift) listOf(MotionEvent.ACTION_UP to toY) else emptyList())
            .forEachIndexed { i, (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0)) }
        // Runs the main looper for up to a second, so the scroll and refresh reactions to the
        // gesture take place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun streamsPerTab() {
        start()
        assertTrue(loaded(0))
        val all = items(0)
        // The mixed first stream must come newest key first.
        assertEquals(all.sortedByDescending { it.key }, all)
        assertEquals(setOf(IndustryInformation::class, OpenPost::class, HotActivity::class), all.map { it::class }.toSet())
        // Reference colors for a selected and an unselected tab, taken from two text appearances.
        val selected = TextView(main).apply { setTextAppearance(2131886374) }.currentTextColor
        val unselected = TextView(main).apply { setTextAppearance(2131886373) }.currentTextColor
        listOf(StreamAdapter.Companion.AlertViewHolder::class, StreamAdapter.Companion.KnowledgeViewHolder::class,
            StreamAdapter.Companion.CourseViewHolder::class).forEachIndexed { i, holder ->
            select(i + 1)
            assertTrue(loaded(i + 1))
            // The first row of each stream tab must be bound with that stream's own holder type.
            assertTrue(holder.isInstance(list(i + 1).findViewHolderForAdapterPosition(0)))
            assertEquals(selected, DiscoveryFragment.getTabTextViewOf(home, i + 1).currentTextColor)
            assertEquals(unselected, DiscoveryFragment.getTabTextViewOf(home, i).currentTextColor)
        }
        // Each of tabs 1 to 3 holds a single item type, in this order.
        assertEquals(listOf(IndustryInformation::class, OpenPost::class, HotActivity::class),
            (1..3).map { items(it).map { item -> item::class }.distinct().single() })
    }

    @Test
    fun pagesOfTenThenTheEnd() {
        start()
        repeat(8) { TestServer.start().publishPost("activity", "讲座 $it") } // 3 seeded + 8 = 11
        select(3)
        assertTrue(loaded(3))
        // The first request loads a page of ten.
        assertEquals(10, items(3).size)
        val list = list(3)
        val status = page(3).findViewById<TextView>(R.id.statusText)
        list.scrollToPosition(9)
        Screens.idle()
        // Dragging up at the list's end without lifting shows the loose_load hint.
        drag(list, list.height - 10f, 10f, lift = false)
        assertEquals(main.getString(R.string.loose_load), status.text.toString())
        // Lifting the finger starts the next page, which brings the eleventh item.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 10f, 0))
        assertTrue(Screens.waitFor { items(3).size == 11 })
        assertEquals(main.getString(2131820784), status.text.toString())
    }

    /** In a sandbox, and so with a server, of its own: the posts it adds stay out of the other tests here. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun synthesisGoesOnFromTheCacheToItsEnd() {
        TestServer.start()
        // Pieces with no summary (nor title) bind too.
        listOf("activity", "industry").forEach { TestServer.start().publishPost(it, null) }
        val api = RetrofitProvider.getService(ConverterType.RET_DATA)
        // Each stream's total a multiple of ten: once all are fetched, the synthesis pages come from the cache.
        val totals = listOf("activity" to api.getHotActivities(1, 10), "industry" to api.getIndustryInformations(1, 10),
            "open" to api.getOpenPosts(1, 10, null)).sumOf { (kind, page) ->
            val total = page.blockingGet().total
            // Pads each stream to a multiple of ten: a total of 23 gets 7 posts and counts as 30,
            // and a total of 20 gets none and counts as 20.
            repeat((10 - total % 10) % 10) { TestServer.start().publishPost(kind, "补充 $it") }
            (total + 9) / 10 * 10
        }
        // The tab opens only after all posts exist, so its first load already sees them.
        start()
        assertTrue(loaded(0))
        val list = list(0)
        // Each drag must add items or the wait fails, so the loop ends only once every post of the
        // three streams is shown.
        while (items(0).size < totals) {
            val shown = items(0).size
            list.scrollToPosition(shown - 1)
            Screens.idle()
            drag(list, list.height - 10f, 10f)
            assertTrue(Screens.waitFor { items(0).size > shown })
        }
        assertEquals(main.getString(2131820784), page(0).findViewById<TextView>(R.id.statusText).text.toString())
    }

    @Test
    fun pullDownRefreshes() {
        start()
        assertTrue(loaded(0))
        TestServer.start().publishPost("industry", "新规速递")
        val refresh = page(0).findViewById<SwipeRefreshLayout>(R.id.streamRefresh)
        // A 380 px pull from near the top of the refresh layout.
        drag(refresh, 20f, 400f)
        assertTrue(refresh.isRefreshing)
        // Robolectric runs the spinner's animation but, unlike the framework, never calls its view's onAnimationEnd,
        // where SwipeRefreshLayout calls the app; the test calls it as the framework would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until refresh.childCount).map(refresh::getChildAt).first { it is ImageView })
        assertTrue(Screens.waitFor { !refresh.isRefreshing })
        // The newly published piece must come first after the refresh.
        assertEquals("新规速递", (items(0).first() as IndustryInformation).title)
    }

    @Test
    fun errorShowsItsMessageAndStopsTheSpinner() {
        start()
        assertTrue(loaded(0))
        // The stream's requests go to a page the server refuses (404).
        RetrofitProvider.services[ConverterType.RET_DATA] = RetrofitProvider.createRetrofit(ConverterType.RET_DATA).newBuilder()
            .baseUrl(TestServer.start().apiBase() + "gone/").build().create(ApiService::class.java)
        try {
            select(3)
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 404 Not Found" })
            assertFalse(page(3).findViewById<SwipeRefreshLayout>(R.id.streamRefresh).isRefreshing)
        } finally {
            // Removed in finally, so the failing service does not outlive the test.
            RetrofitProvider.services.remove(ConverterType.RET_DATA)
        }
    }

    @Test
    fun rowOpensThePiece() {
        start()
        // The title contains '#' characters, which the page decoding below must handle.
        TestServer.start().publishPost("open", "标色 #c00 与锚点 #top 的写法")
        select(2)
        assertTrue(loaded(2))
        val post = items(2).first() as OpenPost
        list(2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The tapped row's pid is passed as the intent extra.
        assertEquals(post.pid, intent.getIntExtra("pid", 0))
        val piece = Robolectric.buildActivity(PieceViewActivity::class.java, intent).setup().get()
        val binding = PieceViewActivity.getBindingOf(piece)
        assertTrue(Screens.waitFor { binding.title.text.toString() == post.title })
        assertEquals(post.authorName, binding.name.text.toString())
        assertTrue(binding.time.text.isNotEmpty())
        val web = shadowOf(binding.webView)
        // The page as a WebView reads the data: base64, or else URL text whose '#' starts the fragment.
        val data = web.lastLoadData
        // Cutting at the first '#' before URL-decoding keeps the text before it; a base64 page is
        // decoded whole.
        val page = if (data.encoding == "base64") String(Base64.decode(data.data, Base64.DEFAULT)) else Uri.decode(data.data.substringBefore('#'))
        assertTrue(page.contains("<p>${post.title}</p></body>"))
        assertEquals(View.GONE, binding.textView5.visibility)
        web.webViewClient.onPageFinished(binding.webView, null)
        assertEquals(View.VISIBLE, binding.textView5.visibility)
        assertTrue(binding.textView5.text.endsWith(main.getString(R.string.piece_copyright)))
    }

    @Test
    fun missingPieceShowsTheServerMessage() {
        TestServer.start()
        // Asks for an id that no piece on the server has, so the server replies with its own error
        // message.
        val intent = PieceViewActivity.createIntent(RuntimeEnvironment.getApplication(), 99999)
        val piece = Robolectric.buildActivity(PieceViewActivity::class.java, intent).setup().get()
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "文章不存在" })
        // The title stays empty, so nothing was bound from the failed load.
        assertTrue(PieceViewActivity.getBindingOf(piece).title.text.isEmpty())
    }
}
