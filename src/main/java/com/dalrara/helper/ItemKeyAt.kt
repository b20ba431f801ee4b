/*
 * Turns a per-item key function into an index-based lookup over items.
 */
package com.dalrara.helper

// 按下标取出条目，再交给 key 函数计算
class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        val item = items[i]
        return key(item)
    }
}
