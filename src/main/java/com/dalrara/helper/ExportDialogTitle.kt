package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Fixed title for the export dialog. It takes no inputs, so it is a single object.
 */
internal object ExportDialogTitle : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "导出与打印",
            fontWeight = FontWeight.Bold
        )
    }
}
