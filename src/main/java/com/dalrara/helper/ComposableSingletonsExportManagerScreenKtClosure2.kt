/*
 * Shows a plain cancel label as row-scoped slot content through a singleton object, so one
 * instance is reused. Like the other row-scoped singletons, it tests the changed mask, brackets
 * drawing with trace calls when tracing is on, and otherwise skips its group.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * 取消按钮文字
 */
internal object ComposableSingletonsExportManagerScreenKtClosure2 : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(textButtonScope: RowScope) {
        val composer = currentComposer; val changed = 0
        // 0 masked with 0b1010001 gives 0, which is not 16, so control reaches the Text call.
        if (changed and 0b1010001 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -469226577,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-2.<anonymous> (ExportManagerScreen.kt:51)"
                )
            }
            // No colour or size is set here, so the text takes its styling from the defaults
            // around it.
            Text("取消")
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
