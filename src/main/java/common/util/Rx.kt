/*
 * Subscribes Singles and Completables through RxKotlin's subscribeBy, using printError whenever
 * the caller gives no error handler. A failure is then posted to the main thread and handed to
 * ErrorToastConsumer instead of reaching RxJava's global handler. The other extensions here, and
 * Logger's subscribe methods, all forward to subscribeSafely.
 */
package common.util

import app.net.ErrorToastConsumer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Errors that the chain does not handle itself are printed and shown (ErrorToastConsumer), never rethrown. */
internal val printError: (Throwable) -> Unit = { AndroidSchedulers.mainThread().scheduleDirect { ErrorToastConsumer.accept(it) } }

/**
 * subscribeBy's first parameter is onError, so the arguments are passed in that order.
 */
fun <T : Any> Single<T>.subscribeSafely(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = printError): Disposable =
    subscribeBy(onError, onSuccess)
fun Completable.subscribeSafely(onComplete: () -> Unit, onError: (Throwable) -> Unit = printError): Disposable =
    subscribeBy(onError, onComplete)
fun <T : Any> Single<T>.subscribeSuccess(onSuccess: (T) -> Unit): Disposable = subscribeSafely(onSuccess)
fun <T : Any> Single<T>.subscribeResult(onSuccess: (T) -> Unit): Disposable = subscribeSafely(onSuccess)
fun Completable.subscribeOnComplete(onComplete: () -> Unit): Disposable = subscribeSafely(onComplete)
fun Completable.subscribeComplete(onComplete: () -> Unit): Disposable = subscribeSafely(onComplete)

object RxCalls {
    // Only the operators after this and the subscriber run on the main thread; upstream work keeps
    // its own scheduler.
    fun <T> observeOnMain(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())
}
