/*
 * Key or content-type function that ignores its argument and always returns null.
 */
package com.dalrara.helper

import kotlin.jvm.internal.Lambda

object ProfileScreenProfileScreenInvokeInlinedItemsDefaultClosure7x5 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
