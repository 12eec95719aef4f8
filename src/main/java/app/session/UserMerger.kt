package app.session

import com.velrebex.client.model.User
import io.reactivex.functions.BiFunction

/**
 * 合并用户
 */
object UserMerger : BiFunction<User, User, User> {
    override fun apply(t1: User, t2: User): User = t1.mergeWith(t2)
}
