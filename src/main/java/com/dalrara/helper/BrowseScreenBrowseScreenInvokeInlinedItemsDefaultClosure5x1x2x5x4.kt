/*
 * Renders the row at index as an ItemCard given moduleColor, with ItemClickAction as its click
 * handler.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import org.json.JSONObject

class BrowseScreenBrowseScreenInvokeInlinedItemsDefaultClosure5x1x2x5x4(private val items: List<JSONObject>, private val moduleColor: Color, private val context: Context, private val module: ModuleDef, private val selectedItem: MutableState<JSONObject?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or get throws IndexOutOfBoundsException.
        val item = items.get(index)
        // A fresh ItemClickAction is built on every composition of the row.
        ItemCard(item, moduleColor, ItemClickAction(item, context, module, selectedItem))
    }
}
