/*
 * Sorts models by key from largest to smallest, and models with equal keys by id from largest to
 * smallest, so their order stays fixed.
 */
package com.velrebex.client.model.interfaces

interface IModel<T : Comparable<T>> : Comparable<IModel<T>> {
    val key: T
    val id: Int

    override fun compareTo(other: IModel<T>): Int {
        val keyResult = other.key.compareTo(key)
        if (keyResult == 0) { // key 相同時用 id 固定 item 之間的順序
            return if(other.id < id) -1 else if(other.id == id) 0 else 1
        }
        return keyResult
    }
}
