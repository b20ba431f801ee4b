/*
 * Draws a single-line white 17sp title that follows selectedItem, so opening or closing an item
 * updates it.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/**
 * Reading selectedItem.value during composition subscribes this title to it, so it recomposes on
 * each selection change.
 */
internal class BrowseScreenBrowseScreenClosure4x1(private val module: ModuleDef, private val selectedItem: MutableState<JSONObject?>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Title shows the opened item, or the module name when nothing is selected
        Text(if (selectedItem.value != null) itemName(selectedItem.value!!) else module.name, color = Color.White, fontSize = 17.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
