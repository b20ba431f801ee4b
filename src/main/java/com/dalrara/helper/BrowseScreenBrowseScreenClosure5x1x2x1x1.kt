/*
 * Stores each new text passed to it in searchQuery, replacing the previous query.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class BrowseScreenBrowseScreenClosure5x1x2x1x1(private val searchQuery: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        searchQuery.value = it
    }
}
