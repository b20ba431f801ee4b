/*
 * Maps an index to a key by applying the key function to the item at that index.
 */
package com.dalrara.helper

class ExportManagerScreenExportManagerScreenInvokeInlinedItemsDefaultClosure6x1x2x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
