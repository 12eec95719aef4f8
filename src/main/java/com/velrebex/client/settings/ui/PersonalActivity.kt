/*
 * Shows the user's avatar and name as settings rows and lets the user change the avatar by camera
 * or gallery. Both flows go through pictureManager and are annotated through PermissionsDispatcher
 * for the camera and storage permissions. Every activity result goes back to pictureManager
 * together with an AvatarCropCallback. bindUser rebuilds both rows from the session user in
 * onCreate and on each UserChangedEvent, with the bus subscription held from onCreate until
 * onDestroy.
 */
package com.velrebex.client.settings.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event.RxBus as EventBus
import app.event.UserChangedEvent
import app.session.CachedUserLoader
import app.session.UserSession
import app.net.getAvatarUri
import app.settings.viewmodel.SettingsModel
import app.settings.account.AvatarCropCallback
import app.settings.account.AvatarSheetAction
import app.settings.account.OpenUserNameAction
import app.settings.account.ImagePickerFactory
import app.settings.account.onRequestPermissionsResult
import app.imagepicker.ImagePicker as PictureManager
import app.imagepicker.LawyerSettings as SettingsListHelper
import app.ui.BottomSheet
import com.velrebex.client.R
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.model.User
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_personal.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class PersonalActivity : ToolBarActivity(), Consumer<UserChangedEvent> {

    /**
     * While this is set, the back key dismisses this sheet instead of closing the screen.
     */
    var pendingCallback: BottomSheet? = null
    private val pictureManager: PictureManager by lazy(ImagePickerFactory(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on whatever its request code, so pictureManager must pick out its
        // own requests.
        pictureManager.handleActivityResult(requestCode, resultCode, data, AvatarCropCallback(this))
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun startCameraFlow() {
        pictureManager.openCamera()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun startGalleryFlow() {
        pictureManager.openGallery()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the imported two-argument overload, which gets no permission names.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        val callback = pendingCallback
        if (callback != null) {
            callback.dismiss()
        } else {
            super.onBackPressed()
        }
        // Cleared in both branches, so the next back press leaves the screen.
        pendingCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal)

        setToolbar(toolbar)
        setTitle(R.string.settings_personal)

        // Falls back to CachedUserLoader when the session holds no user.
        bindUser(UserSession.currentUser ?: CachedUserLoader())

        EventBus.subscribe(UserChangedEvent::class.java, this)
    }

    private fun bindUser(user: User) {
        SettingsListHelper.setupSettingsList(
            avatarList,
            *arrayOf(
                SettingsModel(
                    key = getString(R.string.settings_personal_avatar),
                    imageUri = getAvatarUri(user.id.toInt(), user.avatarHash),
                    onClick = AvatarSheetAction(this)
                )
            )
        )
        SettingsListHelper.setupSettingsList(
            personalList,
            *arrayOf(
                SettingsModel(
                    key = getString(R.string.settings_user_name),
                    value = user.name,
                    onClick = OpenUserNameAction(this)
                )
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription made in onCreate, so the bus stops calling accept.
        EventBus.unsubscribe(this)
    }

    override fun accept(t: UserChangedEvent) =
        bindUser(UserSession.currentUser ?: CachedUserLoader())

    companion object {
        fun createIntent(context: Context) = Intent(context, PersonalActivity::class.java)
    }
}
