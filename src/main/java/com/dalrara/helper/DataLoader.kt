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
                var trimmed = json.trimStart()
                // 剥离 UTF-8 BOM
                if (trimmed.isNotEmpty() && trimmed[0] == '\uFEFF') {
                    trimmed = trimmed.substring(1).trimStart()
                }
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
