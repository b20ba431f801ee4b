/*
 * Draws a white 导出管理 title at 17 sp through a no-argument composable singleton that every caller
 * shares. It follows the same pattern as the other singletons: a mask test on changed, paired
 * trace calls while tracing, and a skip to the group end otherwise.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 标题文字
 */
internal object ComposableSingletonsExportManagerScreenKtClosure4 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val composer = currentComposer; val changed = 0
        // changed is 0 and 0 and 0b1011 is 0, not 0b0010, so this branch runs and the title is
        // drawn.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1717108189,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-4.<anonymous> (ExportManagerScreen.kt:60)"
                )
            }
            // The colour and the 17 sp size are fixed here, not taken from a theme.
            Text("导出管理", color = Color.Companion.White, fontSize = 17.sp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
