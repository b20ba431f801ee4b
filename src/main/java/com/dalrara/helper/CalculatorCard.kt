package com.dalrara.helper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// 计算器卡片：名称 + 说明，点击打开
internal fun CalculatorCard(
    list: List<JSONObject>,
    onSelect: (JSONObject) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val calc = list[index]
    Surface(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(calc) },
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 1.dp
    ) {
        Column(Modifier.padding(14.dp)) {
            Text(calc.optString("name"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF222222))
            val desc = calc.optString("description")
            if (desc.isNotEmpty()) Text(desc, fontSize = 12.sp, color = Color(0xFF999999), maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
