/*
 * Maps every item to null and, as an object, holds no state.
 */
package com.dalrara.helper

object BrowseScreenBrowseScreenInvokeInlinedItemsDefaultClosure5x1x2x5x1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
