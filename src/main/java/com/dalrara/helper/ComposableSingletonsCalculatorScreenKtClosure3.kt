/*
 * Renders the bold 15 sp label 开始计算 ("Start calculation") for use inside a row-scoped content
 * slot.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val ComposableSingletonsCalculatorScreenKtClosure3: @Composable RowScope.() -> Unit = {
    Text("开始计算", fontSize = 15.sp, fontWeight = FontWeight.Bold)
}
