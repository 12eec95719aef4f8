/*
 * Creates RxBus's subject: a PublishSubject made serialized, so concurrent onNext calls are
 * delivered one at a time.
 */
package app.event

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object SubjectFactory : () -> Subject<Any> {
    override fun invoke(): Subject<Any> = PublishSubject.create<Any>().toSerialized()
}
