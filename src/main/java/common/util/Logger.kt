/*
 * Gathers one-line helpers that mostly forward to a single implementation. Every logging method
 * calls android.util.Log under one tag, every toast goes to Context.toast, the subscribe variants
 * go to subscribeSafely, and dp conversion goes to Context.dpToPx. The object holds no state of
 * its own, but errorPrinter reads and writes RxJavaPlugins' process-wide handler, so setting it
 * affects every stream in the app. The cache-prefix methods work as a pair: isExpired reads
 * offsets 0–12 and 14 up to the first space only after hasDateInfo has confirmed that layout.
 */
package common.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.MultipartBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's small helpers: logging, toasts, resources, inflating, dates, Rx subscribing and the
 * date prefix of disk-cache entries ("<saved millis>-<lifetime seconds> " before the data).
 */
object Logger {
    /**
     * Every level below logs under this one tag, so filtering logcat by it shows all of this
     * object's output.
     */
    private const val TAG = "Logger"

    /**
     * Any?.toString() gives "null" for a null message, so a null is logged rather than thrown.
     */
    @JvmStatic fun debug(message: Any?) { Log.d(TAG, message.toString()) }
    /**
     * d, log and logUri are plain aliases of debug, and e is an alias of error; changing debug
     * changes all of them.
     */
    fun d(message: Any?) = debug(message)
    fun log(message: Any?) = debug(message)
    fun logUri(uri: Uri) = debug(uri)
    fun info(message: Any?) { Log.i(TAG, message.toString()) }
    fun trace(message: Any?) { Log.v(TAG, message.toString()) }
    fun warn(message: Any?) { Log.w(TAG, message.toString()) }
    fun error(message: Any?) { Log.e(TAG, message.toString()) }
    fun e(message: Any?) = error(message)

    /** RxJava's handler of errors that no subscriber takes. */
    var errorPrinter: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)

    /**
     * All toast overloads end in Context.toast, which shows a short toast; the Int versions take a
     * string resource id, not a number to print.
     */
    fun toast(context: Context, text: CharSequence?) = context.toast(text)
    fun toast(context: Context, @StringRes resId: Int) = context.toast(resId)
    fun showToast(context: Context, text: CharSequence?) = context.toast(text)
    fun showToast(context: Context, @StringRes resId: Int) = context.toast(resId)
    fun showToastRes(context: Context, @StringRes resId: Int) = context.toast(resId)
    fun showMessage(context: Context, text: CharSequence?) = context.toast(text)
    fun show(context: Context, text: CharSequence?) = context.toast(text)
    fun alert(context: Context, text: CharSequence?) = context.toast(text)

    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable = AppCompatResources.getDrawable(context, resId)!!
    fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable = getDrawable(context, resId)
    fun setBackground(view: View, background: Drawable?) { view.background = background }
    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
     */
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)
    fun dp2px(context: Context, dp: Float): Int = context.dpToPx(dp)

    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller still has to
     * add the returned view.
     */
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    fun <T : ViewDataBinding> inflateBinding(parent: ViewGroup, @LayoutRes layoutId: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
    fun <T : ViewDataBinding> bind(activity: Activity, @LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)
    fun bindContentView(activity: Activity, @LayoutRes layoutId: Int): ViewDataBinding = bind(activity, layoutId)

    fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(initializer)
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Null when the text is no Uri. */
    fun parseUri(text: String): Uri? = try { Uri.parse(text) } catch (e: Exception) { null }
    fun toUri(text: String): Uri? = parseUri(text)
    fun toPart(uri: Uri, name: String): MultipartBody.Part = uri.toUploadPart(name)
    fun extensionOf(file: File): String = file.extension

    /**
     * Builds a new SimpleDateFormat on each call, so concurrent calls share no formatter; month
     * and day names follow the default locale.
     */
    @JvmStatic fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    fun format(date: Date, pattern: String): String = formatDate(date, pattern)
    fun format(date: Date, context: Context): String = formatDateTime(date, context)
    fun formatDateTime(date: Date, context: Context): String =
        DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    /** Seconds as h:mm:ss. */
    @JvmStatic fun formatDuration(seconds: Int): String =
        String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    /**
     * Same as formatDuration. For 3725 s: 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5,
     * giving 1:02:05; hours are not wrapped, so 90000 s gives 25:00:00.
     */
    fun formatAsDuration(seconds: Int): String = formatDuration(seconds)

    /**
     * Without an onError, failures go to printError, which hands them to the main thread instead
     * of RxJava's global handler.
     */
    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribeSafely(onSuccess)
    fun subscribe(completable: Completable, onComplete: () -> Unit): Disposable = completable.subscribeSafely(onComplete)
    fun <T : Any> subscribeBy(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = printError): Disposable =
        single.subscribeSafely(onSuccess, onError)
    fun subscribeWith(completable: Completable, onComplete: () -> Unit): Disposable = completable.subscribeSafely(onComplete)
    fun <T : Any> subscribeWithSuccess(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribeSafely(onSuccess)
    fun <T : Any> subscribeOnSuccess(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribeSafely(onSuccess)
    fun <T : Any> subscribeWithHandlers(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        single.subscribeSafely(onSuccess, onError)
    fun <T : Any> loadUser(user: Single<T>, onLoaded: (T) -> Unit): Disposable = user.subscribeSafely(onLoaded)

    /** True when the data has a date prefix whose lifetime has passed. */
    fun isExpired(data: ByteArray): Boolean {
        // Data without a valid prefix never expires, and this check also guarantees that the
        // offsets read below exist.
        if (!hasDateInfo(data)) return false
        // Bytes 0–12 hold the saved time in milliseconds; hasDateInfo does not check for digits,
        // so any other bytes make toLong throw NumberFormatException.
        val saved = String(copyOfRange(data, 0, 13)).toLong()
        // The lifetime in seconds runs from byte 14 up to the first space, which hasDateInfo has
        // placed after index 14.
        val seconds = String(copyOfRange(data, 14, indexOf(data, ' '))).toLong()
        // Expiry is strictly after the end: saved S with lifetime 60 expires once the clock passes
        // S + 60000 ms, and a lifetime of 0 expires right after S.
        return System.currentTimeMillis() > saved + seconds * 1000
    }
    /**
     * Requires a '-' at index 13 and the first space beyond index 14, so the lifetime has at least
     * one byte; a space within the first 13 bytes is found first and fails the check, as does a
     * missing space (indexOf gives -1).
     */
    fun hasDateInfo(data: ByteArray): Boolean = data.size > 15 && data[13] == '-'.toByte() && indexOf(data, ' ') > 14
    fun hasTimestamp(data: ByteArray): Boolean = hasDateInfo(data)
    fun copyOfRange(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)
    fun indexOf(data: ByteArray, c: Char): Int = data.indexOf(c.toByte())
}
