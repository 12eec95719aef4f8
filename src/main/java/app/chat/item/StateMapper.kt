package app.chat.item

import io.reactivex.functions.Function

object StateMapper:Function<Boolean, Int>{

    override fun apply(t: Boolean): Int {
        // 2: already downloaded, 0: not downloaded yet
        return if(t) 2 else
            0
    }

}
