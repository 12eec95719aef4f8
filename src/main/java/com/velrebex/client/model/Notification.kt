/*
 * Holds one notification parsed by Gson and turns it into display text, avatar and sender name.
 * The avatar and name methods branch on isFromOfficial, so official notifications get the app logo
 * and a fixed system name instead of sender data.
 */
package com.velrebex.client.model

import android.net.Uri
import app.net.UserApi
import app.net.getAvatarUri
import app.notification.text.NotificationType
import io.reactivex.Single
import com.google.gson.annotations.SerializedName
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

/**
 * * 通知数据结构
 */
data class Notification(var nid: String,
                        @SerializedName("is_readed") var isReaded: Boolean,
                        var detail: NotificationDetail,
                        var type: NotificationType,
                        @SerializedName("time") var date: Date?) {

    /**
     * Each read starts a new UserApi request for detail.f, and results are delivered on the
     * Android main thread.
     */
    val fromUser: Single<User>
        get() = UserApi.getUserDetail(detail.f.toString()).observeOn(AndroidSchedulers.mainThread())

    /**
     * A notification counts as official when its type says so, or when the sender name detail.f_n
     * is null or empty.
     */
    fun isFromOfficial(): Boolean {
        return when {
            type.fromOfficial -> true
            detail.f_n.isNullOrEmpty() -> true
            else -> false
        }
    }

    // a missing text formatter falls back to the default string like any other failure
    fun parse(): CharSequence? = try {
        type.text!!.invoke(detail)
    } catch (e: Exception) {
        e.printStackTrace()
        MyApplication.INSTANCE.getString(R.string.undefined_locale)
    }

    /**
     * For official notifications, the logo Uri uses the res scheme with the mipmap resource id.
     */
    fun parseAvatarUri(): Uri? = when {
        !isFromOfficial() -> getAvatarUri(detail.f)
        else -> Uri.parse("res://com.velrebex.client/${R.mipmap.ic_logo}")
    }

    fun parseName(): String = when {
        // Two spaces are appended after the sender name.
        !isFromOfficial() -> "${detail.f_n}  "
        else -> MyApplication.INSTANCE.getString(R.string.consult_system_name)
    }
}
