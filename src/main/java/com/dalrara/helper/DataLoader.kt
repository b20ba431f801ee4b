/*
 * Reads JSON files from the app's assets/data folder into a process-wide cache, and offers helpers
 * that read categories, items and display names from the parsed objects. A file that holds a
 * top-level array is wrapped under the key _items. The helpers look for _items first, and
 * otherwise treat each array-valued key as a category. load must return an object before the
 * helpers have anything to read.
 */
package com.dalrara.helper

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object DataLoader {
    // 线程安全缓存
    private val cache = ConcurrentHashMap<String, JSONObject>()
    // 防止并发 key 的加载竞态
    private val loadLock = Any()

    /**
     * Returns the cached object, or reads and parses the asset once. A blank name, a missing file
     * or bad JSON all give null and are not cached, so the next call tries again.
     */
    fun load(context: Context, dataFile: String): JSONObject? {
        if (dataFile.isBlank()) return null
        // First check without lock
        cache[dataFile]?.let { return it }
        // Synchronized: prevent duplicate load for same key
        synchronized(loadLock) {
            // Double-check after acquiring lock
            cache[dataFile]?.let { return it }
            val json = try {
                context.assets.open("data/$dataFile").bufferedReader().use { it.readText() }
            } catch (_: Throwable) {
                return null
            }
            val obj = try {
                // trimStart does not treat the BOM as whitespace, so the BOM is still there to be
                // checked, and any spaces after it are trimmed afterwards.
                var trimmed = json.trimStart()
                // 剥离 UTF-8 BOM
                if (trimmed.isNotEmpty() && trimmed[0] == '\uFEFF') {
                    trimmed = trimmed.substring(1).trimStart()
                }
                // Example: [{...},{...}] becomes {"_items":[...]}, so callers always get a
                // JSONObject back.
                if (trimmed.startsWith("[")) JSONObject().put("_items", JSONArray(trimmed))
                else JSONObject(trimmed)
            } catch (_: Throwable) {
                return null
            }
            cache[dataFile] = obj
            return obj
        }
    }
    fun clearCache() { cache.clear() }
}

/**
 * Examples: {"_items":[...]} gives the item categories; an object whose only array is "a" with 6
 * items that carry category also gives the item categories; {"a":[...],"b":[...]} gives a and b.
 */
fun moduleCategories(obj: JSONObject): List<String> {
    // 顶层有 _items 数组
    val mainArr = obj.optJSONArray("_items")
    if (mainArr != null) return itemsCategories(mainArr)
    // 收集所有 JSONArray 的 key
    val arrayKeys = obj.keys().asSequence()
        .filter { it != "_items" && obj.opt(it) is JSONArray }
        .toSet()
    // 只有一个 type 且数组内 item 有 category（同名单数组结构）
    if (arrayKeys.size == 1) {
        val k = arrayKeys.first()
        val arr = obj.optJSONArray(k)
        // A single array with five or fewer items, or whose first item has no category, falls
        // through, and its key name becomes the only category.
        if (arr != null && arr.length() > 5) {
            val firstItem = arr.optJSONObject(0)
            if (firstItem != null && firstItem.has("category")) {
                return itemsCategories(arr)
            }
        }
    }
    // 全类型结构：取 JSONArray 类型的 key 作为分类
    return arrayKeys.toList()
}

fun itemsCategories(arr: JSONArray): List<String> {
    val cats = mutableSetOf<String>()
    for (i in 0 until arr.length()) {
        arr.optJSONObject(i)?.let { obj ->
            val cat = obj.optString("category")
            if (cat.isNotEmpty()) cats.add(cat)
        }
    }
    // The set drops duplicates and keeps the order in which names are first seen. 全部 is the
    // fallback, and itemsOfCategory maps it back to items with no category.
    if (cats.isEmpty()) cats.add("全部")
    return cats.toList()
}

fun itemsOfCategory(obj: JSONObject, category: String): List<JSONObject> {
    val result = mutableListOf<JSONObject>()
    val mainArr = obj.optJSONArray("_items")
    if (mainArr != null) {
        for (i in 0 until mainArr.length()) {
            val item = mainArr.optJSONObject(i) ?: continue
            val cat = item.optString("category")
            // Under _items, 全部 also matches items whose category is empty or absent.
            if (cat == category || cat.isEmpty() && category == "全部") result.add(item)
        }
        return result
    }
    // 全类型结构：category == key 名，取对应数组
    for (key in obj.keys()) {
        val arr = obj.optJSONArray(key) ?: continue
        if (key == category) {
            for (i in 0 until arr.length()) {
                arr.optJSONObject(i)?.let { result.add(it) }
            }
        }
    }
    // 兜底：在主数组中按 category 字段匹配
    if (result.isEmpty()) {
        // Reached only when no key equals the category. It scans the first non-empty array for
        // items whose category field matches.
        val anyArr = findMainArray(obj) ?: return result
        for (i in 0 until anyArr.length()) {
            val item = anyArr.optJSONObject(i)
            if (item != null && item.optString("category") == category) {
                result.add(item)
            }
        }
    }
    return result
}

/** 找到 JSONObject 中第一个非空数组（用于全类型结构兜底） */
fun findMainArray(obj: JSONObject): JSONArray? {
    obj.optJSONArray("_items")?.let { return it }
    for (key in obj.keys()) {
        // Empty arrays are skipped, but _items is returned even when it is empty.
        obj.optJSONArray(key)?.let { if (it.length() > 0) return it }
    }
    return null
}

/** Extract display name from name, abbr or title, else the first non-empty string field */
fun itemName(o: JSONObject): String {
    val nameFields = listOf("name", "abbr", "title")
    for (f in nameFields) {
        val v = o.optString(f).takeIf { it.isNotEmpty() }
        if (v != null) return v
    }
    // Fallback: use first non-empty string field
    for (k in o.keys()) {
        val v = o.opt(k)
        if (v is String && v.isNotEmpty()) return v
    }
    return "未命名"
}
