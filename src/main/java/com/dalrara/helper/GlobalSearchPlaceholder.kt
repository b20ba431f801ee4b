package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 搜索框占位文字
 */
internal val GlobalSearchPlaceholder: @Composable () -> Unit = {
    Text(
        text = "搜索全部疾病、药品、症状、检验…",
        color = Color(0xFF999999),
        fontSize = 13.sp
    )
}
