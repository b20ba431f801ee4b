/*
 * Supplies a trailing icon button that resets searchQuery to the empty string.
 */
package com.dalrara.helper

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class BrowseScreenBrowseScreenClosure5x1x2x3(private val searchQuery: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clear button only appears while there is a query
        if (searchQuery.value.length > 0) {
            // Keyed on searchQuery, so one ClearSearchAction survives recomposition; it is dropped
            // once an empty query removes the button.
            val onClick = remember(searchQuery) { ClearSearchAction(searchQuery) }
            IconButton(onClick = onClick, content = ComposableSingletons_BrowseScreenKt_3)
        }
    }
}
