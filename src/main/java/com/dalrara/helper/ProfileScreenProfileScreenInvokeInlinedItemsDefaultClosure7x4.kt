/*
 * Draws one row of a lazy list of recent entries: it takes the item at index i, casts it to
 * RecentItems.Recent and passes its itemName and moduleName to ListItemWithAction with a history
 * icon and a fixed color. The click handler wraps onOpenRecent and the entry in
 * ProfileScreenProfileScreenClosure7x7x1x1 and is kept in the composer's remembered slot, so
 * recompositions reuse it until either input changes. The second action is an empty lambda, and
 * trace events bracket the body only while tracing is active.
 */
package com.dalrara.helper

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class ProfileScreenProfileScreenInvokeInlinedItemsDefaultClosure7x4(
    private val items: List<Any?>,
    private val onOpenRecent: (Any?) -> Unit,
) : Lambda<Unit>(4), @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val composer = currentComposer
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        // Change flags for the item scope and index
        var i1 = 0
        if (i1 and 14 == 0) {
            i1 = i1 or if (composer.changed(scope)) 4 else 2
        }
        if (i1 and 112 == 0) {
            i1 = i1 or if (composer.changed(i)) 32 else 16
        }
        if ((i1 and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    i1,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                )
            }
            // Throws ClassCastException if items holds anything but a RecentItems.Recent at this
            // index.
            val recent = items[i] as RecentItems.Recent
            // Remembered click action, rebuilt when the callback or item changes
            composer.startReplaceableGroup(887358501)
            // changedInstance compares the callback by identity and changed compares the entry by
            // equality; the non-short-circuit or runs both so each stores its current value.
            val changed = composer.changedInstance(onOpenRecent) or composer.changed(recent)
            var action = composer.rememberedValue()
            if (changed || action == Composer.Empty) {
                action = ProfileScreenProfileScreenClosure7x7x1x1(onOpenRecent, recent)
                composer.updateRememberedValue(action)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = action as () -> Unit
            composer.endReplaceableGroup()
            ListItemWithAction(
                recent.itemName,
                recent.moduleName,
                Icons.Default.History,
                Color(4279915126L),
                onClick,
                {},
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
