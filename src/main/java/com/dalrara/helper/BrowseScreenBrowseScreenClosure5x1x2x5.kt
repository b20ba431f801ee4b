/*
 * Supplies the row block of a lazy column: every entry of itemList becomes one lazy item, and the
 * key, content type and row content for each index come from helper objects built from the same
 * list. The module colour, the module and the shared selected-item state are handed on to the row
 * content.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import org.json.JSONObject

/**
 * 列表渲染（懒加载，仅显示可见区域条目）
 */
internal class BrowseScreenBrowseScreenClosure5x1x2x5(
    private val itemList: List<JSONObject>, private val moduleColor: Long,
    private val context: Context, private val module: ModuleDef,
    private val selectedItem: MutableState<JSONObject?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // count must equal itemList.size so that every index passed to the key, content-type and
        // content helpers stays inside the list; moduleColor is turned into a Compose Color by
        // reading it as a packed ARGB value.
        lazyColumn.items(
            count = itemList.size,
            key = ListItemKey(
                BrowseScreenBrowseScreenClosure5x1x2x5x1(itemList), itemList
            ),
            contentType = ListItemContentType(
                BrowseScreenBrowseScreenInvokeInlinedItemsDefaultClosure5x1x2x5x1, itemList
            ),
            itemContent = BrowseScreenBrowseScreenInvokeInlinedItemsDefaultClosure5x1x2x5x4(
                itemList, Color(moduleColor), context, module, selectedItem
            )
        )
    }
}
