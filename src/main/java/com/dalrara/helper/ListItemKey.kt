package com.dalrara.helper

class ListItemKey<T>(private val key: Function1<T, Any>, private val items: List<T>) : Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        // Maps an index to its item's key; an index out of range makes get throw.
        return key.invoke(items.get(it))
    }
}
