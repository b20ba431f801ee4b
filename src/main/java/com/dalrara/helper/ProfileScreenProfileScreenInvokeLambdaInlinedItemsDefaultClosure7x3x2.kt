/*
 * Produces the key for index i by passing items[i] to key; invalid indexes throw.
 */
package com.dalrara.helper

import kotlin.jvm.internal.Lambda

class ProfileScreenProfileScreenInvokeLambdaInlinedItemsDefaultClosure7x3x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
