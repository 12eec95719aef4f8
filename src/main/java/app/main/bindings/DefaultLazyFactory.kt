/*
 * Factory that returns a new, empty CompositeDisposable on each call.
 */
package app.main.bindings

import io.reactivex.disposables.CompositeDisposable

object DefaultLazyFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()

}
