/*
 * Keeps one composable lambda per field. Each is built by composableLambdaInstance from a
 * top-level composable value or closure under its own integer key, so a screen can reuse the same
 * instance as slot content. The fields are created in declaration order when the object is first
 * accessed.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Lambda singletons for ExportManagerScreen.
 */
object ComposableSingletonsExportManagerScreen {
    /**
     * Function3 of RowScope, Composer and Int fits a row-scoped slot such as button content; false
     * is passed as the tracked flag.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-34720979, false, ComposableSingletonsExportManagerScreenKtClosure) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-469226577, false, ComposableSingletonsExportManagerScreenKtClosure2) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Function2 takes only the Composer and Int, for slots that have no receiver scope.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-884365964, false, ComposableSingletonsExportManagerScreenKtClosure3) as Function2<Composer, Int, Unit>
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1717108189, false, ComposableSingletonsExportManagerScreenKtClosure4) as Function2<Composer, Int, Unit>
    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(25299906, false, ExportBackIcon) as Function2<Composer, Int, Unit>
    internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1910588913, false, RefreshButtonText) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1787284393, false, ExportListBottomSpace) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Wraps the blue share icon, a 4 dp gap and the 分享 label; lambda_9 is the same row in red for
     * 删除.
     */
    internal val lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-773796845, false, ExportManagerScreenLambda8) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1793823542, false, ExportManagerScreenLambda9) as Function3<RowScope, Composer, Int, Unit>
}
