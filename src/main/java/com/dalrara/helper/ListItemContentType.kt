package com.dalrara.helper

class ListItemContentType<T>(private val contentType: Function1<T, Any?>, private val items: List<T>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // it is an index into items; an index out of range makes get throw.
        return contentType.invoke(items.get(it))
    }
}
