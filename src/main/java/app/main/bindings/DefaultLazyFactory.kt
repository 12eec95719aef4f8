package app.main.bindings

import c.a.b.a_2

object DefaultLazyFactory : () -> a_2 {
    /**
     * Each call builds a new instance; nothing is cached here.
     */
    override fun invoke(): a_2 = a_2()

}
