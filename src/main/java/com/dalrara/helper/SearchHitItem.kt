/*
 * Renders one row of a lazy search-result list. The headline is the hit's item name on a single
 * line, the supporting text is its module name and category, and a divider sits below. Tapping the
 * row passes the hit's module to onOpenModule, so navigation is left to the caller.
 */
package com.dalrara.helper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

// 单条搜索结果：点击后打开所属模块，下方带分隔线
@Composable
internal fun LazyItemScope.SearchHitItem(
    items: List<SearchHit>,
    index: Int,
    onOpenModule: (ModuleDef) -> Unit,
) {
        // index must lie within items; an out-of-range index throws.
        val hit = items[index]
        val module = hit.module
        ListItem(
                        headlineContent = {
                            Text(
                                itemName(hit.item),
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        supportingContent = {
                            Text(
                                "${module.name} · ${hit.item.optString("category")}",
                                fontSize = 11.sp,
                                color = Color(0xFF1A5276),
                            )
                        },
                        modifier = Modifier.clickable { onOpenModule(module) },
                    )
                    // The divider is drawn after the ListItem and outside its clickable area, so
                    // taps on it open nothing.
                    HorizontalDivider(color = Color(0xFFF0F0F0))
}
