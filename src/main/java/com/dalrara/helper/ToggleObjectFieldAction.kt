/*
 * Inverts the shared expanded state on every call; as a () -> Unit it can serve as onClick.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 折叠/展开对象字段
internal class ToggleObjectFieldAction(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
