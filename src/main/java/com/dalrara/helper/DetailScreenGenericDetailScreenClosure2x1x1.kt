package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 关闭导出对话框
internal class DetailScreenGenericDetailScreenClosure2x1x1(
    private val showExportDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showExportDialogDelegate.value = false
    }
}
