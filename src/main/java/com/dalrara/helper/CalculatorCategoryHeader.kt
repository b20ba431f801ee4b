package com.dalrara.helper

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 计算器分类标题
internal fun CalculatorCategoryHeader(category: String): @Composable LazyItemScope.() -> Unit = {
    Text(
        category, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = CALC_COLOR,
        modifier = Modifier.padding(start = 4.dp, top = 10.dp, bottom = 2.dp)
    )
}
