/*
 * Builds an overlay bottom sheet for an activity: a full-screen root holds a bottom-anchored
 * container, which holds a content card of items and any title rows. Callers chain addTitle and
 * addItem, and the sheet is shown by ShowSheetRunnable, which measures the container and calls
 * slide. Every animation is posted to root as a SlideAnimationRunnable and shares the height and
 * maxAlpha fields with BackgroundAlphaListener. Clicking an item, a title or the backdrop calls
 * dismiss, and PopupDismissListener detaches root once the slide-out ends.
 */
package app.ui

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.velrebex.client.R
import common.util.color
import common.util.dp
import common.util.setBackground

class BottomSheet constructor(val activity: Activity) {

    /**
     * Overlay alpha, on the 0 to 255 scale, reached when the sheet is fully shown.
     */
    val maxAlpha = 160
    /**
     * Full-screen backdrop whose click dismisses the sheet.
     */
    val root = FrameLayout(activity).apply {
        layoutParams = ViewGroup.LayoutParams(-1,-1)
        setOnClickListener(OverlayClickListener(this@BottomSheet))
    }

    /**
     * Vertical column pinned to the bottom that stays invisible until ShowSheetRunnable has
     * measured it and moved it below the screen.
     */
    val container = LinearLayout(activity).apply {
        layoutParams = FrameLayout.LayoutParams(-1,-2).apply {
            gravity = Gravity.BOTTOM
            val hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey()
            val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

            // keep the sheet above an on-screen navigation bar
            val navigationBarHeight= when {
                // A navigation bar is assumed only when the device has neither a hardware menu key
                // nor a hardware back key; its height comes from the platform dimen resource, or 0
                // if that resource is not found.
                !hasMenuKey and !hasBackKey -> {
                    val res = activity.resources
                    val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
                }
                else -> 0
            }

            bottomMargin = navigationBarHeight
        }

        visibility = View.INVISIBLE
        orientation = LinearLayout.VERTICAL
    }

    val padding = dp(activity,16f)

    val margin = dp(activity,10f)

    /**
     * Card that collects the rows and dividers added by addItem.
     */
    val content = LinearLayout(activity).apply {
        layoutParams = LinearLayout.LayoutParams(-1,-2).apply {
            setMargins(margin,0,margin,margin)
        }

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.VERTICAL
        setBackground(R.drawable.sheet_content)
    }

    /**
     * Measured container height in pixels, set by ShowSheetRunnable; both slides animate between 0
     * and this value, so it must be set before slide runs.
     */
    var height = 0

    /**
     * dismiss acts only while this is true and clears it at once, so a second dismiss during the
     * slide-out does nothing.
     */
    var isShowing = false

    /**
     * Content is added first, so rows from addTitle are appended below the item card.
     */
    init {
        root.addView(container)
        container.addView(content)
    }

    /**
     * Posts a slide-out whose PopupDismissListener removes root from the decor view when the
     * animation ends.
     */
    fun dismiss() {
        when {
            isShowing-> {
                val listener = PopupDismissListener(this)
                root.post(SlideAnimationRunnable(this,false,listener))
                isShowing = false
            }
        }
    }

    /**
     * Adds a bold row with its own background to the container; a textColor of 0 selects the
     * normal_Text color. Returns this for chaining.
     */
    fun addTitle(title:String,textColor:Int): BottomSheet {
        container.apply {
            addView(TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(-1,-2).apply {
                    setMargins(margin,0,margin,margin)
                }
                setPadding(0,padding,0,padding)
                setBackground(R.drawable.sheet_background)

                when(textColor) {
                    0-> setTextColor(color(activity,R.color.normal_Text))
                    else->try {
                        setTextColor(textColor)
                    }catch (e:Throwable) {
                        e.printStackTrace()
                    }
                }

                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
                text = title
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener(BoldItemClickListener(this@BottomSheet,textColor,title))
            })
        }
        return this
    }

    /**
     * Appends a row to the content card, with a 1 px divider placed before every row except the
     * first; three items give five children: item, divider, item, divider, item.
     */
    fun addItem(title: String,textColor:Int,callback:()->Unit):BottomSheet {
        val item = TextView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(-1,-2)
            setPadding(0,padding,0,padding)
            gravity = Gravity.CENTER
            setBackground(R.drawable.sheet_foreground)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)

            when(textColor) {
                0-> setTextColor(color(activity,R.color.normal_Text))
                else->try {
                    setTextColor(textColor)
                }catch (e:Throwable) {
                    e.printStackTrace()
                }
            }

            text = title

            setOnClickListener(ItemClickListener(this@BottomSheet,textColor,title,callback))
        }
        val divider = View(activity).apply {
            layoutParams = LinearLayout.LayoutParams(-1,1)
            setBackgroundColor(Color.parseColor("#dcdbdf"))
        }
        content.apply {
            // a divider goes only between items
            when(childCount) {
                0-> Unit
                else-> addView(divider)
            }
            addView(item)
        }
        return this
    }

    /**
     * Posting to root runs the animation on the UI thread after the layout work already queued.
     */
    fun slide(slideIn:Boolean,listener: Animator.AnimatorListener?) {
        root.post(SlideAnimationRunnable(this,slideIn,listener))
    }
}
