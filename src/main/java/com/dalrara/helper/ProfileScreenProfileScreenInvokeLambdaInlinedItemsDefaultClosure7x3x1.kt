/*
 * Returns null for whatever item it receives; the argument is never read.
 */
package com.dalrara.helper

import kotlin.jvm.internal.Lambda

object ProfileScreenProfileScreenInvokeLambdaInlinedItemsDefaultClosure7x3x1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
