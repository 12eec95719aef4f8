package app.navigation

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * What a bottom tab opens: a fragment shown in the tab container, an activity, or an action.
 */
sealed class NavigationItem

class FragmentItem(val fragmentClass: Class<out Fragment>) : NavigationItem()

class ActivityItem(val activityClass: Class<out Activity>) : NavigationItem()

class ActionItem(val action: (Context) -> Unit) : NavigationItem()

/**
 * A tab whose item depends on state: getItemId names the current variant, getItem builds it.
 */
interface ItemProvider<T> {
    fun getItemId(): Int
    fun getItem(itemId: Int): T
}
