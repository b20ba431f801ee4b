/*
 * Hits come in module order, then in item order within each module's flattened JSON.
 */
package com.dalrara.helper

import android.content.Context

import org.json.JSONObject

/**
 * 遍历 searchable 模块、加载各模块的 JSON 数据、按关键词匹配条目，最多收集 200 条。
 */
internal fun searchResults(
    searchable: List<ModuleDef>,
    context: Context,
    q: String,
): List<SearchHit> {
    val results = mutableListOf<SearchHit>()
    for (m in searchable) {
        // Modules without a data file, or whose data fails to load, are skipped.
        val file = m.dataFile ?: continue
        val json: JSONObject = DataLoader.load(context, file) ?: continue
        for (item in flattenAll(json)) {
            if (matchSearch(item, q)) {
                results += SearchHit(m, item)
                if (results.size >= 200) break
            }
        }
        // Ends the module loop once the item loop has reached the cap.
        if (results.size >= 200) break
    }
    return results
}
