package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class BrowseScreenBrowseScreenClosure5x1x2x4x2x2(private val cat: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kept to one line; a long cat is clipped with no ellipsis.
        Text(cat, fontSize = 12.sp, maxLines = 1)
    }
}
