package com.dalrara.helper

internal class ExportManagerScreenExportFileCardClosure1x1x1x1(
    private val onOpen: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOpen()
    }
}
