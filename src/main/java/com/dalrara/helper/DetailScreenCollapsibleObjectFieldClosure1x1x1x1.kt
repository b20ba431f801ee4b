package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 折叠/展开对象字段
internal class DetailScreenCollapsibleObjectFieldClosure1x1x1x1(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
