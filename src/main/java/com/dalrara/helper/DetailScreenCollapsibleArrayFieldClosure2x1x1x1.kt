package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 折叠/展开数组字段
internal class DetailScreenCollapsibleArrayFieldClosure2x1x1x1(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
