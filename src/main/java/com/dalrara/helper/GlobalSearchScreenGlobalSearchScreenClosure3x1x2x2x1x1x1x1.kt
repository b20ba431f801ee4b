/*
 * Puts one stored history entry into the shared query state, replacing whatever text it held.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class GlobalSearchScreenGlobalSearchScreenClosure3x1x2x2x1x1x1x1(
    private val h: String,
    private val query: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        query.value = h
    }
}
