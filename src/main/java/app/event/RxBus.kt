/*
 * Acts as a process-wide event bus. post pushes any object into one lazily created serialized
 * subject. subscribe delivers only events of the requested class to a consumer on the main thread.
 * A map keyed by the consumer itself keeps at most one live subscription per consumer.
 */
package app.event

import common.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject
import java.util.HashMap

object RxBus {
    private val subjectBusDelegate = lazy(SubjectFactory)
    private val subscriptions = HashMap<Consumer<*>, Disposable>()

    private val subjectBus: Subject<Any> by subjectBusDelegate

    fun <T> subscribe(eventType: Class<T>, observer: Consumer<T>) {
        val scheduler = AndroidSchedulers.mainThread()
        // Subscribing the same consumer again disposes its old subscription first, even when the
        // event type differs.
        val previous = subscriptions[observer]
        if (previous != null) {
            previous.dispose()
        }
        val obs = subjectBus.ofType(eventType)
        val subscription = obs.observeOn(scheduler).subscribe(observer)
        subscriptions[observer] = subscription
    }

    /**
     * For a consumer that was never subscribed, nothing is disposed and remove does nothing.
     */
    fun unsubscribe(observer: Consumer<*>) {
        val previous = subscriptions[observer]
        previous?.dispose()
        subscriptions.remove(observer)
    }

    /**
     * A PublishSubject reaches only current subscribers, so events posted before a subscribe are
     * not replayed.
     */
    fun post(event: Any) {
        Logger.debug(event.toString())
        subjectBus.onNext(event)
    }
}
