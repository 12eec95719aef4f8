/*
 * Robolectric tests of the lawyer certification form, reached from the third settings row through
 * the Flow helpers. They cover a full submit with field tags and a district, the order in which
 * submit checks each field, and a locked form for an account under audit. Choosers are started for
 * a result: the test builds each chooser from the recorded intent, drives it, and returns its
 * result to the form with receiveResult. Submitted data is read back through RetrofitProvider to
 * confirm what the server saved.
 */
package com.velrebex.client.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.ui.DistrictActivity
import com.velrebex.client.settings.ui.FieldActivity
import com.velrebex.client.settings.ui.LawyerAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LawyerAuthTest {
    private fun lawyerAuth(): LawyerAuthActivity {
        // Row index 2 of settingsList opens the form; Flow.next returns the started
        // LawyerAuthActivity.
        val settings = Flow.settings()
        Flow.row(settings, R.id.settingsList, 2)
        return Flow.next(settings, LawyerAuthActivity::class.java).also { loaded(it) }
    }

    /**
     * Passes once no fragment tagged with the activity's canonical class name is added, including
     * when none was ever added.
     */
    private fun loaded(a: AppCompatActivity) =
        assertTrue(Screens.waitFor { a.supportFragmentManager.findFragmentByTag(a.javaClass.canonicalName)?.isAdded != true })

    private fun text(a: Activity, id: Int) = a.findViewById<EditText>(id).text.toString()

    /** Starts a chooser from [button] and returns the started screen with its request. */
    private fun <T : Activity> choose(auth: LawyerAuthActivity, button: Int, type: Class<T>): Pair<T, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        auth.findViewById<View>(button).performClick()
        val started = shadowOf(auth).nextStartedActivityForResult
        return Robolectric.buildActivity(type, started.intent).setup().get() to started
    }

    private fun answer(auth: LawyerAuthActivity, chooser: Activity, started: org.robolectric.shadows.ShadowActivity.IntentForResult) {
        assertTrue(chooser.isFinishing)
        // The chooser must already be finishing; its result code and data are handed to the form
        // as if the system returned them.
        shadowOf(auth).receiveResult(started.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
    }

    private fun tapTag(field: FieldActivity, title: String, remove: Boolean = false) {
        // The row is found by title in the adapter's data. The click goes to the row's first
        // child, or with remove, to that child's second child.
        val row = FieldActivity.tagAdapterOf(field).data.indexOfFirst { it.title == title }
        Flow.row(field, R.id.tagList, row) { (it as ViewGroup).getChildAt(0).let { v -> if (remove) (v as ViewGroup).getChildAt(1) else v } }
    }

    /**
     * Only tags the user created themselves, as the server returns them.
     */
    private fun ownTags() = RetrofitProvider.getService(ConverterType.RET_DATA).getPostTags("", true).blockingGet().filter { it.isSelf }.map { it.title }

    @Test
    @Config(qualifiers = "h300dp") // the tags fit the list until the new tag's form takes its room
    fun certificationWithFieldsAndDistrictIsSubmitted() {
        Flow.newUser("13600000081")
        val auth = lawyerAuth()
        Flow.type(auth, R.id.realNameEdit, "赵六")
        Flow.type(auth, R.id.codeEdit, "11234112340123456")
        Flow.type(auth, R.id.instEdit, "赵六律师事务所")

        val (field, forTags) = choose(auth, R.id.chooseTagsButton, FieldActivity::class.java)
        // Waits until at least 13 tags have loaded.
        assertTrue(Screens.waitFor { FieldActivity.tagAdapterOf(field).data.size >= 13 })
        Screens.idle()
        val tags = field.findViewById<RecyclerView>(R.id.tagList)
        fun firstTop() = tags.findViewHolderForAdapterPosition(0)!!.itemView.top
        // With every tag fitting, scrolling by 100 leaves the first row's top at 0.
        tags.scrollBy(0, 100) // all of them fit: nothing moves
        assertEquals(0, firstTop())
        // Four tags are tapped: the fourth is refused with the maximum toast, which leaves three
        // selected (checked at the end).
        listOf("婚姻家庭", "合同纠纷", "刑事辩护", "公司法务").forEach { tapTag(field, it) }
        assertEquals(field.getString(R.string.config_tag_selected_max), Flow.toast())
        field.findViewById<View>(R.id.createTagButton).performClick()
        Screens.idle()
        // With the new tag's form open the list can scroll, so 20 px moves it.
        tags.scrollBy(0, 20)
        Flow.type(field, R.id.tagEdit, "海商法")
        field.findViewById<View>(R.id.tagAddButton).performClick()
        // A new tag holds tagId -1 until the server gives it an id; waits for the real id at index
        // 0.
        assertTrue(Screens.waitFor { FieldActivity.tagAdapterOf(field).data[0].tagId != -1 })
        assertEquals(-20, firstTop()) // laid out again where it was scrolled to
        assertEquals(listOf("海商法"), ownTags())
        tapTag(field, "海商法", remove = true)
        // Removing the tag deletes it on the server.
        assertTrue(Screens.waitFor { ownTags().isEmpty() })
        Flow.clickRight(field)
        answer(auth, field, forTags)
        assertEquals(setOf("婚姻家庭", "合同纠纷", "刑事辩护"), auth.selectedTags.map { it.title }.toSet())

        val (district, forDistrict) = choose(auth, R.id.chooseDistButton, DistrictActivity::class.java)
        assertTrue(Screens.waitFor { DistrictActivity.viewModelOf(district).loadingLiveData.value == false })
        for (label in listOf("广东省", "深圳市", "南山区")) {
            // Each tap loads the next level, so the index is searched anew on every pass:
            // province, then city, then district.
            Flow.row(district, R.id.districtList, DistrictActivity.adapterOf(district).items.indexOfFirst { it.key == label })
        }
        assertTrue(district.findViewById<View>(R.id.toolbarMenuRight).isEnabled)
        Flow.clickRight(district)
        answer(auth, district, forDistrict)
        // The three levels are joined with " / ".
        assertEquals("广东省 / 深圳市 / 南山区", text(auth, R.id.distEdit))

        Flow.clickRight(auth)
        assertTrue(Screens.waitFor { auth.isFinishing })
        assertEquals(auth.getString(2131820787), Flow.toast())
        val saved = RetrofitProvider.getService(ConverterType.RET_DATA).getLawyerAuthInfo().blockingGet()
        // The server holds the name, the three levels and the three selected tags.
        assertEquals(listOf("赵六", "广东省", "深圳市", "南山区", 3), listOf(saved.name, saved.province, saved.city, saved.area, saved.tags.size))
    }

    @Test
    fun submitChecksEachFieldInOrder() {
        Flow.newUser("13600000082")
        val auth = lawyerAuth()
        // Each call submits, then checks the toast and which field received focus.
        fun expect(message: Int, focus: Int) {
            Flow.clickRight(auth)
            assertEquals(auth.getString(message), Flow.toast())
            assertTrue(auth.findViewById<View>(focus).isFocused)
        }
        expect(2131820737, R.id.realNameEdit)
        Flow.type(auth, R.id.realNameEdit, "赵六")
        expect(2131820734, R.id.codeEdit)
        Flow.type(auth, R.id.codeEdit, "1123411234012345") // 16 characters
        expect(2131820742, R.id.codeEdit)
        Flow.type(auth, R.id.codeEdit, "11234312340123456") // 6th character not 1 or 2
        expect(2131820742, R.id.codeEdit)
        Flow.type(auth, R.id.codeEdit, "11234112340123456")
        expect(2131820736, R.id.instEdit)
        Flow.type(auth, R.id.instEdit, "赵六律师事务所")
        expect(2131820738, R.id.tagEdit)
        // Sets the tags directly, skipping the chooser, so the remaining check is the district.
        auth.setSelectedTags(hashSetOf(LawyerTagModel("婚姻家庭", 2)))
        expect(2131820735, R.id.distEdit)
        // The form stays open after every failed check.
        assertFalse(auth.isFinishing)
    }

    @Test
    fun formUnderAuditIsLoadedAndLocked() {
        TestServer.loginAs("13800000003", "client123") // seed: certification submitted, in auditing
        val auth = lawyerAuth()
        assertEquals(listOf("王五", "11101201810000001", "北京明理律师事务所", "北京市 / 北京市 / 海淀区"),
            listOf(R.id.realNameEdit, R.id.codeEdit, R.id.instEdit, R.id.distEdit).map { text(auth, it) })
        // The loaded form shows one tag.
        assertEquals(1, auth.tagAdapter.itemCount)
        assertEquals(auth.getString(2131820731), Flow.toast())
        // A null key listener makes the text read-only; both choosers and the submit button are
        // disabled too.
        assertNull(auth.findViewById<EditText>(R.id.realNameEdit).keyListener)
        assertFalse(auth.findViewById<View>(R.id.chooseTagsButton).isEnabled || auth.findViewById<View>(R.id.chooseDistButton).isEnabled)
        assertFalse(auth.findViewById<View>(R.id.toolbarMenuRight).isEnabled)
    }
}
