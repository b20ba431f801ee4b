/*
 * Click handler that resets searchQuery to the empty string.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(private val searchQuery: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        searchQuery.value = ""
    }
}
