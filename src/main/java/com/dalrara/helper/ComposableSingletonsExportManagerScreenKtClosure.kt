/*
 * Draws a delete label in a fixed colour as row-scoped slot content. It is a singleton object, so
 * every caller receives the same instance. The row scope arrives as the single argument. The body
 * checks the changed mask, traces while tracing is active and otherwise skips its group.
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

/**
 * 删除按钮文字
 */
internal object ComposableSingletonsExportManagerScreenKtClosure : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(textButtonScope: RowScope) {
        val composer = currentComposer; val changed = 0
        // With changed at 0, 0 and 0b1010001 (81) is 0, which is not 16, so the drawing branch is
        // taken.
        if (changed and 0b1010001 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -34720979,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-1.<anonymous> (ExportManagerScreen.kt:46)"
                )
            }
            // The colour is given as an ARGB literal, not as a named Color constant.
            Text("删除", color = Color(0xFFE74C3C))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
