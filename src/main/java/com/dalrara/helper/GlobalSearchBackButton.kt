/*
 * Wraps a back callback as a composable lambda that draws an icon button calling it on tap.
 */
package com.dalrara.helper

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class GlobalSearchBackButton(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBack, content = GlobalSearchBackIcon)
    }
}
