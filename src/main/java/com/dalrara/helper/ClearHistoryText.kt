package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 清除按钮文字
 */
internal val ClearHistoryText: @Composable RowScope.() -> Unit = {
    Text(
        text = "清除",
        color = Color(0xFF999999),
        fontSize = 12.sp
    )
}
