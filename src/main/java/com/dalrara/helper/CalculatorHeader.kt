package com.dalrara.helper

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// 计算器说明：名称、描述、公式
internal fun CalculatorHeader(calc: JSONObject): @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(bottom = 10.dp), RoundedCornerShape(12.dp), CALC_COLOR.copy(alpha = 0.08f)) {
        Column(Modifier.padding(14.dp)) {
            Text(calc.optString("name"), fontSize = 17.sp, fontWeight = FontWeight.Bold, color = CALC_COLOR)
            val desc = calc.optString("description")
            if (desc.isNotEmpty()) Text(desc, fontSize = 13.sp, color = Color(0xFF555555), modifier = Modifier.padding(top = 4.dp))
            val formula = calc.optString("formula")
            if (formula.isNotEmpty()) Text("公式：$formula", fontSize = 12.sp, color = Color(0xFF888888), modifier = Modifier.padding(top = 6.dp))
        }
    }
}
