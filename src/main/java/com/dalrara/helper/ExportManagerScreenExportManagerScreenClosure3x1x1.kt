package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class ExportManagerScreenExportManagerScreenClosure3x1x1(
    private val showDeleteConfirm: MutableState<ExportedFile?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirm.value = null
    }
}
