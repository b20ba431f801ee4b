/*
 * Draws a white back-arrow icon labelled 返回 through a singleton no-argument composable, so the
 * same instance is reused. The icon comes from the AutoMirrored set, so it flips in right-to-left
 * layouts. Drawing is bracketed by trace calls when tracing is active, and the skip branch moves
 * past the group.
 */
package com.dalrara.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

/**
 * 返回按钮图标
 */
internal object ExportBackIcon : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val composer = currentComposer; val changed = 0
        // With changed at 0, the masked value 0 differs from 0b0010, so the icon is drawn.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    25299906,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-5.<anonymous> (ExportManagerScreen.kt:63)"
                )
            }
            // The string is the content description that accessibility services read, and the tint
            // is fixed white.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = Color.Companion.White)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
