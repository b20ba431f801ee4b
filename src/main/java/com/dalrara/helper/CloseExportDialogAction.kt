package com.dalrara.helper

import androidx.compose.runtime.MutableState

// 关闭导出对话框
internal class CloseExportDialogAction(
    private val showExportDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only hides the dialog. The export and print actions also clear this flag before they start.
     */
    override fun invoke() {
        showExportDialogDelegate.value = false
    }
}
