package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import org.json.JSONObject

// 顶栏标题：打开的计算器名称，否则为模块名
internal fun CalculatorTitle(selected: MutableState<JSONObject?>): @Composable () -> Unit = {
    Text(
        selected.value?.optString("name") ?: Modules.find("calculator")?.name.orEmpty(),
        fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis
    )
}
