/*
 * Holds one shared composable-lambda wrapper for each of three content blocks, so callers reuse
 * the same instances instead of creating new lambdas on each composition.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletons_ActivateScreenKt {
    /**
     * The cast turns the RowScope receiver, Composer and Int into plain parameters, so this order
     * must match the wrapped lambda's type.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-420166894, false, CopyDeviceIdButtonContent) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(660284276, false, ActivationCodePlaceholder) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-170942616, false, ComposableSingletons_ActivateScreenKt_3) as Function3<RowScope, Composer, Int, Unit>
}
