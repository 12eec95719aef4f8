package app.settings.account

import com.velrebex.client.settings.ui.PersonalActivity

/**
 * The avatar sheet's two entries, each through its permission check in PhotoPermission.kt.
 */
internal object AvatarPickActions {
    fun gallery(activity: PersonalActivity) = activity.openGalleryWithPermissionCheck()

    fun camera(activity: PersonalActivity) = activity.takePhotoWithPermissionCheck()
}
