/*
 * Adds a 16 dp vertical gap as a lazy-list item through a singleton that takes the item scope as
 * its argument. Every use shares this one instance. It uses the same mask test, trace bracketing
 * and skip path as the other singletons.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 列表中的间距
 */
internal object ExportListBottomSpace : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        val composer = currentComposer; val changed = 0
        // 0 and 0b1010001 (81) is 0, which differs from 16, so the spacer is emitted.
        if (changed and 0b1010001 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1787284393,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-7.<anonymous> (ExportManagerScreen.kt:125)"
                )
            }
            // Only the height is set, so the spacer's width stays zero unless the parent layout
            // changes it.
            Spacer(Modifier.Companion.height(16.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
