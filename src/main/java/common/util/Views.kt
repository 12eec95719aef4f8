/*
 * Extension helpers for toasts, binding inflation, dp conversion, the soft keyboard, colours and
 * coloured spans. Logger's toast and dp methods land here, while ViewGroup.inflate goes back to
 * Logger.inflateBinding, so the two files call each other.
 */
package common.util

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

fun Context.toast(text: CharSequence?) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
fun Context.toast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
fun Context.show(text: CharSequence?) = toast(text)

fun <T : ViewDataBinding> ViewGroup.inflate(@LayoutRes layoutId: Int): T = Logger.inflateBinding(this, layoutId)
fun <T : ViewDataBinding> ViewGroup.inflateBinding(@LayoutRes layoutId: Int): T = Logger.inflateBinding(this, layoutId)

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5 =
 * 5. Truncation goes toward zero, so -3 dp gives -4, not -5.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
fun dp(context: Context, dp: Float): Int = context.dpToPx(dp)
val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

fun Activity.showIme(view: View) {
    // showSoftInput expects the view to hold focus, so focus is requested first.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
}
/**
 * Uses the focused view's window token, or the decor view's when nothing holds focus, so a token
 * is available either way.
 */
fun Activity.hideIme() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Context.colorOf(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
fun color(context: Context, @ColorRes resId: Int): Int = context.colorOf(resId)
fun View.setBackground(@DrawableRes resId: Int) = setBackgroundResource(resId)

/** Appends the text in the given colour. */
fun SpannableStringBuilder.appendColored(text: CharSequence?, color: Int): SpannableStringBuilder {
    // Recording the length before the append makes the span cover only the new text;
    // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the colour.
    val start = length
    append(text)
    setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
