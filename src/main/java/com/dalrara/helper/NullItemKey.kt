package com.dalrara.helper

// 对任意条目都返回 null 的默认函数
object NullItemKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item maps to null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
