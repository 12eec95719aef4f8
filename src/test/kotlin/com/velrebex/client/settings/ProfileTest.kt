/*
 * Robolectric tests for the personal-info screen: changing the avatar through the gallery or the
 * camera, and renaming the user. Robolectric runs no other app, so the test plays their part. It
 * answers the permission requests by calling onRequestPermissionsResult itself and feeds results
 * back to PersonalActivity with receiveResult. The gallery path then runs pick, crop, upload and a
 * check of the stored avatar. The rename path passes through the local length check and the
 * server's name check before it saves.
 */
package com.velrebex.client.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.net.getAvatarUri
import app.session.UserSession
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.settings.ui.PersonalActivity
import com.velrebex.client.settings.ui.UserNameActivity
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Row 0 of the settings list leads to PersonalActivity.
     */
    private fun personal(phone: String): PersonalActivity {
        Flow.newUser(phone)
        val settings = Flow.settings()
        Flow.row(settings, R.id.settingsList, 0)
        return Flow.next(settings, PersonalActivity::class.java)
    }

    /**
     * Opens the avatar row's chooser and clicks the entry whose text equals the given string,
     * searched through the whole window. The !! fails the test if no view shows that text.
     */
    private fun sheetItem(activity: Activity, text: Int) {
        Flow.row(activity, R.id.avatarList, 0)
        Flow.withText(activity.window.decorView, activity.getString(text))!!.performClick()
    }

    @Test
    fun avatarFromGalleryIsCroppedUploadedAndSynced() {
        val personal = personal("13600000071")
        sheetItem(personal, R.string.settings_from_gallery) // asks for the storage permissions first
        // Robolectric records the permission request instead of showing a dialog. The test grants
        // both permissions by hand on the next lines.
        val asked = shadowOf(personal).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions)
        personal.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Writes a 120x80 PNG into the cache directory. Its file URI is returned as the gallery's
        // result.
        val picked = File(personal.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The pick result makes the screen start UCropActivity for a result.
        val crop = shadowOf(personal).nextStartedActivityForResult
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.component!!.className)
        // The crop screen is only set up here with the intent it was given. The test writes the
        // crop output itself on the next lines.
        org.robolectric.Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop.intent).setup() // uCrop runs on the support-library stand-ins
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The uncropped 120x80 picture is copied to the crop's output path and returned as the
        // crop result.
        picked.copyTo(File(output.path!!), overwrite = true)
        shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        // The upload is complete once its toast shows and the current user has an avatar hash.
        assertTrue(Screens.waitFor { Flow.toast() == personal.getString(2131820771) && UserSession.currentUser!!.avatarHash != null })
        val user = UserSession.currentUser!!
        val avatar = ImageIO.read(URL(getAvatarUri(user.id.toInt(), user.avatarHash).toString()))
        // The avatar fetched back is 80x80 although the returned file was 120x80, so it was made
        // square after the crop result, at the picture's shorter side.
        assertEquals(80 to 80, avatar.width to avatar.height)

        sheetItem(personal, R.string.settings_from_photo) // the camera asks for the camera permission
        val camera = shadowOf(personal).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), camera.requestedPermissions)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Registers an activity for the capture intent, so that it resolves in the test's package
        // manager.
        shadowOf(personal.packageManager).addResolveInfoForIntent(capture, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        personal.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(capture.action, shadowOf(personal).nextStartedActivityForResult.intent.action)
        // with the permissions held, each entry opens its own screen at once
        shadowOf(personal.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        sheetItem(personal, R.string.settings_from_gallery)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(personal).nextStartedActivityForResult.intent.action)
        sheetItem(personal, R.string.settings_from_photo)
        assertEquals(capture.action, shadowOf(personal).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun userNameIsCheckedSavedAndShown() {
        val personal = personal("13600000072")
        Flow.row(personal, R.id.personalList, 0)
        val edit = Flow.next(personal, UserNameActivity::class.java)

        // Ten characters are already refused by the length check.
        Flow.type(edit, R.id.userNameEdit, "一二三四五六七八九十")
        Flow.clickRight(edit)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(edit.getString(R.string.alert_message_name_length), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.dismiss()

        Flow.type(edit, R.id.userNameEdit, "张三") // taken: the server's nameverify refuses it
        Flow.clickRight(edit)
        assertTrue(Screens.waitFor { Flow.toast() == "用户名已存在" })
        assertFalse(edit.isFinishing)

        Flow.type(edit, R.id.userNameEdit, "新名字")
        Flow.clickRight(edit)
        assertTrue(Screens.waitFor { edit.isFinishing })
        assertEquals(edit.getString(2131820773), Flow.toast())
        // PersonalActivity is still open and refreshes its list with the new name.
        assertTrue(Screens.waitFor { Screens.texts(personal.findViewById(R.id.personalList)).contains("新名字") })
    }
}
