/*
 * Renders a small grey caption in a lazy list item that reports how many search hits the shared
 * state currently holds.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 结果列表顶部的数量提示
@Composable
internal fun LazyItemScope.SearchCountText(
    hits: MutableState<List<SearchHit>>,
) {
        // Reading hits.value here subscribes this composable, so replacing the list recomposes the
        // count, and an empty list shows zero.
        Text(
                        text = "找到 ${hits.value.size} 条结果",
                        fontSize = 12.sp,
                        color = Color(0xFF888888),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    )
}
