package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// 计算结果（带单位）与复制按钮
internal fun CalculatorResultCard(result: String, calc: JSONObject, context: Context): @Composable LazyItemScope.() -> Unit = {
    val unit = calc.optString("unit")
    Surface(Modifier.fillMaxWidth().padding(top = 10.dp), RoundedCornerShape(12.dp), Color.White, shadowElevation = 1.dp) {
        Column(Modifier.padding(14.dp)) {
            Text("计算结果", fontSize = 13.sp, color = Color(0xFF888888))
            Text(if (unit.isNotEmpty()) "$result $unit" else result, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = CALC_COLOR)
            TextButton(
                onClick = CopyResultAction(context, unit, result),
                content = ComposableSingletonsCalculatorScreenKt.lambda_4
            )
        }
    }
}
