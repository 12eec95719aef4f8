/*
 * Combiner for the zip in fetchUser: the first user calls mergeWith with the second as the
 * argument.
 */
package app.session

import com.velrebex.client.model.User
import io.reactivex.functions.BiFunction

/**
 * 合并用户
 */
object UserMerger : BiFunction<User, User, User> {
    override fun apply(info: User, detail: User): User = info.mergeWith(detail)
}
