/*
 * Holds an online lawyer's flags and maps them to display resources through the application
 * instance. The action label and the button background are chosen in the same order: isWait first,
 * then isJoin, then, for the background only, enable. An optional attached user decides which sign
 * drawable is shown.
 */
package com.velrebex.client.model

import android.graphics.drawable.Drawable
import android.net.Uri

import common.util.Logger

import app.net.getAvatarUri

import com.velrebex.client.MyApplication
import com.velrebex.client.R

data class OnlineLawyer(
    var id: Int,
    var company: String?,
    var name: String,
    var enable: Boolean,
    var isWait: Boolean,
    var isJoin: Boolean,
) {
    /**
     * The constructor leaves this null, so getSignDrawable returns null until a user is set.
     */
    var user: User? = null

    fun getAction(): String {
        return MyApplication.INSTANCE.getString(
            if (isWait)
                R.string.case_flow_send_process_request
            else if (isJoin)
                R.string.lawyer
            else
                R.string.send_case_flow_send_process_request
        )
    }

    /**
     * Unlike getAction, this checks enable: with isWait, isJoin and enable all false it gives the
     * disabled background.
     */
    fun getActionBackground(): Drawable {
        return Logger.getDrawable(
            MyApplication.INSTANCE, if (isWait)
                R.drawable.bg_online_lawyer_button_request
            else if (isJoin)
                R.drawable.bg_online_lawyer_button_joined
            else if (enable)
                R.drawable.bg_online_lawyer_button_enable
            else
                R.drawable.bg_online_lawyer_button_disable
        )
    }

    fun hasCompany(): Boolean {
        return !company.isNullOrBlank()
    }

    fun getAvatarUri(): Uri? {
        return getAvatarUri(id)
    }

    /**
     * The grey mark wins over the red one when both hold.
     */
    fun getSignDrawable(): Drawable? {
        return user?.let { user ->
            when {
                user.isGreyMark() -> Logger.getDrawable(MyApplication.INSTANCE, R.drawable.grey_circle)
                user.isRedMark() -> Logger.getDrawable(MyApplication.INSTANCE, R.drawable.red_circle)
                else -> null
            }
        }
    }
}
