package app.event

import b.b.a.a.h_2
import c.a.d.g_2
import c.a.i.c_2
import java.util.HashMap

/**
 * One shared bus; each observer has at most one live subscription at a time.
 */
object RxBus {
    private val subjectBusDelegate = lazy(SubjectFactory)
    private val subscriptions = HashMap<g_2<*>, c.a.b.b_2>()

    private val subjectBus: c_2<Any> by subjectBusDelegate

    /**
     * Subscribing the same observer again disposes the earlier subscription first, so events are
     * never delivered twice.
     */
    fun <T> subscribe2(eventType: Class<T>, observer: g_2<T>) {
        val scheduler = c.a.a.a.b_2.a()
        val previous = subscriptions[observer]
        if (previous != null) {
            previous.dispose()
        }
        // Passes on only events that are instances of eventType.
        val obs = subjectBus.ofType(eventType)
        val subscription = obs.observeOn(scheduler).subscribe(observer)
        subscriptions[observer] = subscription
    }

    /**
     * An observer that was never subscribed is simply ignored.
     */
    fun unsubscribe(observer: g_2<*>) {
        val previous = subscriptions[observer]
        previous?.dispose()
        subscriptions.remove(observer)
    }

    fun post(event: Any) {
        // toString() runs on every post, even when nothing is subscribed.
        h_2.g(event.toString())
        subjectBus.onNext(event)
    }
}
