/*
 * Draws the search hint in grey 13sp text, with the current module name between a fixed prefix and
 * an ellipsis.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class BrowseScreenBrowseScreenClosure5x1x2x2(private val module: ModuleDef) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("搜索" + module.name + "…", color = Color(0xFF999999), fontSize = 13.sp)
    }
}
