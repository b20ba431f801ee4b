/*
 * Builds a lazy-list item showing a reference range as a white card with 12 dp rounded corners: a
 * fixed bold heading, then the given text in a lighter grey. It returns the composable lambda
 * instead of drawing it, so the result can be handed to a lazy list as an item's content.
 */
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

// 参考范围
internal fun RefRangeCard(refRange: String): @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(top = 10.dp), RoundedCornerShape(12.dp), Color.White) {
        Column(Modifier.padding(14.dp)) {
            Text("参考范围", fontSize = 13.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            // An empty refRange still shows the heading, followed by only the 4 dp gap.
            Text(refRange, fontSize = 13.sp, color = Color(0xFF555555), modifier = Modifier.padding(top = 4.dp))
        }
    }
}
