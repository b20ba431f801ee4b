/*
 * Draws a white 刷新 label at 13 sp as row-scoped slot content, using a singleton so one instance
 * serves every caller. The scope is the single argument. Drawing is bracketed by trace calls while
 * tracing runs, and the other branch skips the group.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 刷新按钮文字
 */
internal object RefreshButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(textButtonScope: RowScope) {
        val composer = currentComposer; val changed = 0
        // With changed at 0, masking with 0b1010001 gives 0, not 16, so the label is drawn.
        if (changed and 0b1010001 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1910588913,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-6.<anonymous> (ExportManagerScreen.kt:68)"
                )
            }
            // The colour and size are fixed, so a theme change does not reach this label.
            Text("刷新", color = Color.Companion.White, fontSize = 13.sp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
