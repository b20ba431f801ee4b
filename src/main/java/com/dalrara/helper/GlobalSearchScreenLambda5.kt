package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * GlobalSearchScreen lambda #5
 */
internal val GlobalSearchScreenLambda5: @Composable RowScope.() -> Unit = {
    Text(
        text = "清除",
        color = Color(0xFF999999),
        fontSize = 12.sp
    )
}
