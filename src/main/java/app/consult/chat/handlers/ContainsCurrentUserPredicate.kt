/*
 * Answers whether the current user, or the cached user when the session has none, appears among
 * the online lawyers, comparing ids as ints.
 */
package app.consult.chat.handlers

import app.session.CachedUserLoader
import app.session.UserSession
import com.velrebex.client.model.OnlineLawyer
import io.reactivex.functions.Function

object ContainsCurrentUserPredicate : Function<List<OnlineLawyer>, Boolean> {
    override fun apply(t: List<OnlineLawyer>): Boolean {
        val userId = (UserSession.currentUser ?: CachedUserLoader()).id.toInt()
        return t.any { it.id.toInt() == userId }
    }
}
