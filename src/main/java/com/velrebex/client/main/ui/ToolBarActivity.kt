/*
 * Adds a custom toolbar to BaseActivity, with a title view and two optional text buttons on either
 * side. Call setToolbar first: setTitle and setMenuButton leave the toolbar views untouched until
 * a toolbar has been stored. The home item goes through checkErrorMessage, so a pending error
 * message shows the confirm dialog instead of closing the activity.
 */
package com.velrebex.client.main.ui

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.velrebex.client.R

@SuppressLint("Registered")
open class ToolBarActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    /**
     * By default the up arrow shows with the alternate back icon, and the action bar's own title
     * is hidden so the toolbarText view shows the title instead.
     */
    fun setToolbar(toolbar: Toolbar?, useAltIcon: Boolean = true, showBack: Boolean = true, showTitle: Boolean = false) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setHomeButtonEnabled(showBack)
            it.setDisplayHomeAsUpEnabled(showBack)
            it.setDisplayShowTitleEnabled(showTitle)
            it.setHomeAsUpIndicator(
                if (useAltIcon) R.drawable.icon_back_alt else R.drawable.icon_back
            )
        }
    }

    /**
     * Each call looks the button up by id, so the layout must contain both toolbarMenuLeft and
     * toolbarMenuRight.
     */
    fun toolbarMenuButton(isLeft: Boolean): Button {
        return if (isLeft)
            findViewById<AppCompatButton>(R.id.toolbarMenuLeft)
        else
            findViewById<AppCompatButton>(R.id.toolbarMenuRight)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (checkErrorMessage())
                finish()
            // The item counts as handled even when the dialog keeps the activity open.
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        if (toolbar != null) {
            findViewById<TextView>(R.id.toolbarText).text = title
        }
    }

    fun setMenuButton(text: String, isLeft: Boolean, callback: () -> Unit) {
        if (toolbar != null) {
            val button = toolbarMenuButton(isLeft)
            button.text = text
            button.visibility = View.VISIBLE
            button.setOnClickListener { callback() }
        }
    }

    /**
     * A state of 1 enables the button with black text, 2 enables it with the inactive icon colour,
     * and 0 disables it in grey. Any other value leaves the button as it is. Unlike setMenuButton,
     * this method doesn't check for a toolbar.
     */
    fun setMenuButtonState(state: Int, isLeft: Boolean) {
        val button = toolbarMenuButton(isLeft)
        when (state) {
            1 -> {
                button.isEnabled = true
                button.setTextColor(ContextCompat.getColor(this, R.color.text_black))
            }
            2 -> {
                button.isEnabled = true
                button.setTextColor(ContextCompat.getColor(this, R.color.iconInactive))
            }
            0 -> {
                button.isEnabled = false
                button.setTextColor(ContextCompat.getColor(this, R.color.grey))
            }
        }
    }
}
