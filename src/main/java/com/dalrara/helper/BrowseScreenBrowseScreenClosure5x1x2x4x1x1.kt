/*
 * Click handler that sets category to null, leaving no category selected.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class BrowseScreenBrowseScreenClosure5x1x2x4x1x1(private val category: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        category.value = null
    }
}
