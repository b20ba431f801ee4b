/*
 * Each invocation inverts the held Boolean state, so a field collapses or expands on click.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 折叠/展开字段
internal class ToggleFieldAction(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
