/*
 * Caches four composable-lambda wrappers: a back arrow, a search icon, a clear icon and a 全部
 * ("All") label, each reused wherever it is referenced.
 */
package com.dalrara.helper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletons_BrowseScreenKt {
    /**
     * Each wrapper is created once, on first access to the object. The integer is the group key,
     * and the false argument leaves the wrapper untracked.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1530326496, false, ComposableSingletons_BrowseScreenKt_1) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(89377593, false, ComposableSingletons_BrowseScreenKt_2) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1486145842, false, ComposableSingletons_BrowseScreenKt_3) as Function2<Composer, Int, Unit>
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1930826145, false, ComposableSingletons_BrowseScreenKt_4) as Function2<Composer, Int, Unit>
}
