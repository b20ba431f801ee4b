package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 标题文字
 */
internal object ComposableSingletonsExportManagerScreenKtClosure4 : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1717108189,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$ExportManagerScreenKt.lambda-4.<anonymous> (ExportManagerScreen.kt:60)"
                )
            }
            Text("导出管理", color = Color.Companion.White, fontSize = 17.sp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
