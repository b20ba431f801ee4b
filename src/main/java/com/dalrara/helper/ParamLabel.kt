package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 参数输入框的标签：名称（单位）
internal fun ParamLabel(unit: String, label: String): @Composable () -> Unit = {
    Text(if (unit.isNotEmpty()) "$label（$unit）" else label)
}
