package com.dalrara.helper

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 输入或计算错误提示
internal fun CalculatorErrorCard(error: String): @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(top = 10.dp), RoundedCornerShape(12.dp), Color(0xFFFDECEA)) {
        Text(error, fontSize = 13.sp, color = Color(0xFFC0392B), modifier = Modifier.padding(14.dp))
    }
}
