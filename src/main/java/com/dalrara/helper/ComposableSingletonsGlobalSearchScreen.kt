/*
 * Gathers the search screen's fixed composable pieces into single composableLambdaInstance
 * wrappers created once when the object is first used. These are the placeholder text, the search,
 * clear and back icons, the 清除 history label and the list's bottom gap.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Lambda singletons for GlobalSearchScreen.
 */
object ComposableSingletonsGlobalSearchScreen {
    /**
     * The placeholder and three icons in lambda_1 to lambda_4 need no layout scope, so each is a
     * Function2 without a receiver.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(168202051, false, GlobalSearchPlaceholder) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2007714270, false, GlobalSearchIcon) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1118362615, false, ClearQueryIcon) as Function2<Composer, Int, Unit>
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-657236887, false, GlobalSearchBackIcon) as Function2<Composer, Int, Unit>
    /**
     * Typed with a RowScope receiver because ClearHistoryText is declared as a RowScope lambda.
     */
    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1348127148, false, ClearHistoryText) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Adds the 16 dp spacer after the search results; typed with LazyItemScope to match
     * SearchResultsBottomSpace.
     */
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(862778230, false, SearchResultsBottomSpace) as Function3<LazyItemScope, Composer, Int, Unit>
}
