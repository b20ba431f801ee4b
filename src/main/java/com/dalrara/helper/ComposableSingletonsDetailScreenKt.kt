/*
 * Holds composable lambdas shared by a detail screen, each built once in a field of this object
 * and reused by callers instead of being recreated on every composition. Most fields wrap a block
 * defined elsewhere through composableLambdaInstance with a fixed integer key. Three fields build
 * their own bodies, which draw a share icon, a download icon and a short bold text label. Each of
 * those bodies reads the current composer and decides whether to draw or skip. While a trace is
 * running, it also wraps its drawing in trace start and end calls. Fields are initialised in
 * declaration order when the object is first used.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

/**
 * 详情页面共用的可组合 lambda
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons_DetailScreenKt {

    /**
     * Each wrapper pairs a block with a distinct integer key, and the runtime uses that key to
     * identify the lambda's group. Changing a key gives the lambda a new identity.
     */
    internal val lambda_1 =
        composableLambdaInstance(547772504, false, CancelButtonText)

    /**
     * The cast gives callers the two-argument composer form, and the object-level UNCHECKED_CAST
     * suppression covers it. Fields without a declared type, such as lambda_1, keep the wrapper's
     * own type.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(318326321, false, ExportDialogTitle)
            as Function2<Composer, Int, Unit>

    internal val lambda_3 =
        composableLambdaInstance(-306153340, false, TxtButtonContent)

    internal val lambda_4 =
        composableLambdaInstance(-817634259, false, WordButtonContent)

    internal val lambda_5 =
        composableLambdaInstance(-652230680, false, PrintButtonContent)

    /**
     * 分享图标
     */
    internal val shareIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        tracked = false,
        key = -1116383685
    ) @Composable {
        // changed is fixed at 0, so 0 and 0b1011 is 0, which differs from 0b0010. The first test
        // alone therefore sends control into the drawing branch.
        val composer = currentComposer; val changed = 0
        if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                // The trace key matches the key passed to composableLambdaInstance, and the string
                // labels this section in a trace. Both calls are guarded by the same
                // isTraceInProgress check, so start and end stay paired.
                traceEventStart(
                    -1116383685,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$DetailScreenKt.lambda-6.<anonymous> (DetailScreen.kt:278)"
                )
            }
            // Draws the share icon at 20 dp, tinted white. The description is the text that
            // accessibility services read.
            androidx.compose.material3.Icon(
                androidx.compose.material.icons.Icons.Default.Share,
                "分享",
                androidx.compose.ui.Modifier.Companion.size(20.dp),
                androidx.compose.ui.graphics.Color.Companion.White
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // skipToGroupEnd moves the composer past this group, which leaves the output from the
            // previous composition in place.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * 导出图标
     */
    internal val exportIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        tracked = false,
        key = -1201193156
    ) @Composable {
        val composer = currentComposer; val changed = 0
        if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1201193156,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$DetailScreenKt.lambda-7.<anonymous> (DetailScreen.kt:289)"
                )
            }
            // This has the same size and tint as the share icon, and only the image and
            // description differ. A change to the size or tint has to be made in both places.
            androidx.compose.material3.Icon(
                androidx.compose.material.icons.Icons.Default.Download,
                "导出",
                androidx.compose.ui.Modifier.Companion.size(20.dp),
                androidx.compose.ui.graphics.Color.Companion.White
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * “重点”标签文字
     */
    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        tracked = false,
        key = -2004130707
    ) @Composable {
        val composer = currentComposer; val changed = 0
        if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2004130707,
                    changed,
                    -1,
                    "com.dalrara.helper.ComposableSingletons\$DetailScreenKt.lambda-8.<anonymous> (DetailScreen.kt:379)"
                )
            }
            // Draws white bold text with 5 dp horizontal and 1.5 dp vertical padding. Its font
            // size comes from scaledSp(9) rather than a fixed sp value.
            androidx.compose.material3.Text(
                "重点",
                androidx.compose.ui.Modifier.Companion.padding(
                    horizontal = 5.dp,
                    vertical = 1.5.dp
                ),
                androidx.compose.ui.graphics.Color.Companion.White,
                fontSize = scaledSp(9),
                fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Like the first five fields, these two only wrap blocks that are defined elsewhere, each
     * under its own key.
     */
    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1441348817, false, KeyFieldBadge)
            as Function2<Composer, Int, Unit>

    internal val lambda_10: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1554088324, false, KeyFieldBadgeText)
            as Function2<Composer, Int, Unit>
}
