/*
 * Counts per module id are stored as one JSON object string under a single private
 * SharedPreferences key. Every call re-reads and re-parses that string, so no in-memory state is
 * kept, and writes reach disk asynchronously through apply.
 */
package com.dalrara.helper

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * 模块使用次数统计，按次数降序返回「常用模块」。
 * 存在 SharedPreferences。
 */
object ModuleUsage {
    private const val PREF = "module_usage"
    private const val KEY = "usage"

    fun record(context: Context, moduleId: String) {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val json = sp.getString(KEY, "{}") ?: "{}"
        try {
            val obj = JSONObject(json)
            // A missing id reads as 0, so its first record stores 1.
            obj.put(moduleId, obj.optInt(moduleId, 0) + 1)
            sp.edit().putString(KEY, obj.toString()).apply()
        } catch (_: Exception) { /* 统计失败时忽略 */ }
    }

    fun getCount(context: Context, moduleId: String): Int {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val json = sp.getString(KEY, "{}") ?: "{}"
        // Stored text that cannot be parsed yields 0 rather than throwing.
        return try { JSONObject(json).optInt(moduleId, 0) } catch (_: Exception) { 0 }
    }

    fun getTopModules(context: Context, limit: Int = 6): List<String> {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val json = sp.getString(KEY, "{}") ?: "{}"
        return try {
            val obj = JSONObject(json)
            val map = mutableListOf<Pair<String, Int>>()
            for (k in obj.keys()) map += k to obj.optInt(k, 0)
            // The sort is stable, so ties keep JSONObject key order. For example, {a:3,b:5,c:1}
            // with limit 2 yields [b, a].
            map.sortByDescending { it.second }
            map.take(limit).map { it.first }
        } catch (_: Exception) { emptyList() }
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }
}
