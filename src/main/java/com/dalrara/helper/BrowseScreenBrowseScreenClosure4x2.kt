/*
 * Draws the top-bar back button; its click closes an open item before leaving through
 * onBackToHome.
 */
package com.dalrara.helper

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.json.JSONObject

internal class BrowseScreenBrowseScreenClosure4x2(private val selectedItem: MutableState<JSONObject?>, private val onBackToHome: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on both captured values, so recomposition reuses one BackClickAction.
        val onClick = remember(selectedItem, onBackToHome) { BackClickAction(onBackToHome, selectedItem) }
        IconButton(onClick = onClick, content = ComposableSingletons_BrowseScreenKt_1)
    }
}
