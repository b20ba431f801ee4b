/*
 * Turns a list index into a content type by applying contentType to items[i]; out-of-range indexes
 * throw.
 */
package com.dalrara.helper

import kotlin.jvm.internal.Lambda

class ProfileScreenProfileScreenInvokeInlinedItemsDefaultClosure7x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
