/*
 * Opens an item on click: sets it as selectedItem, then records it under the module's id and name
 * in RecentItems.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class ItemClickAction(private val item: JSONObject, private val context: Context, private val module: ModuleDef, private val selectedItem: MutableState<JSONObject?>) : Function0<Unit> {
    override fun invoke() {
        selectedItem.value = item
        RecentItems.add(context, module.id, module.name, itemName(item))
    }
}
