/*
 * Draws a bold 确认删除 title through a no-argument composable singleton, so callers share one
 * instance. The body checks the changed mask, wraps drawing in trace calls while a trace runs, and
 * otherwise skips the group.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight

/**
 * 确认删除对话框标题
 */
internal object ComposableSingletonsExportManagerScreenKtClosure3 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val composer = currentComposer; val changed = 0
        // This uses the 0b1011 mask and compares against 0b0010. With changed at 0, the masked
        // value is 0, so the title is drawn.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -884365964,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-3.<anonymous> (ExportManagerScreen.kt:38)"
                )
            }
            // Only the weight is set, so the colour and size come from the surrounding text style.
            Text("确认删除", fontWeight = FontWeight.Bold)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
