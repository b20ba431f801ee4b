/*
 * Deletes the saved search history for the context and empties the shared history state, so
 * anything reading that state sees no entries.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.MutableState

internal class GlobalSearchScreenGlobalSearchScreenClosure3x1x2x1x1(
    private val context: Context,
    private val history: MutableState<List<String>>
) : Function0<Unit> {
    override fun invoke() {
        SearchHistory.clear(context)
        history.value = emptyList()
    }
}
