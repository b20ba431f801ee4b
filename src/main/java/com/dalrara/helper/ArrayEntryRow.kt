package com.dalrara.helper

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 数组字段中的单个条目：序号 + 内容
internal class ArrayEntryRow(
    private val index: Int,
    private val value: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "${index + 1}",
                fontSize = scaledSp(12),
                color = Color(0xFFE67E22),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.width(18.dp),
            )
            Text(
                text = (value as String).trimStart(),
                fontSize = scaledSp(13),
                color = Color(0xFF333333),
                modifier = Modifier.weight(1f),
                lineHeight = 20.sp,
            )
        }
    }
}
