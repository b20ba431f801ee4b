/*
 * Renders the 12 sp label 全部 ("All") with no explicit colour, so it takes the surrounding content
 * colour.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val ComposableSingletons_BrowseScreenKt_4: @Composable () -> Unit = {
    Text("全部", fontSize = 12.sp)
}
