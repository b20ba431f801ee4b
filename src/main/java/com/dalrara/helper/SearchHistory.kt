/*
 * Keeps up to 20 distinct, non-blank search keywords in private shared preferences, newest first.
 * getAll reads either a JSON array or an older pipe-separated string. add always writes the list
 * back as a JSON array.
 */
package com.dalrara.helper

import android.content.Context
import org.json.JSONArray

object SearchHistory {
    private const val PREF = "search_history"
    private const val KEY = "history"
    private const val MAX = 20

    fun getAll(context: Context): List<String> {
        val str = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(KEY, "") ?: ""
        if (str.isEmpty()) return emptyList()
        // 以 JSON 数组保存，检索词里的 | 不再被拆开；旧版以 | 分隔的记录照旧读取
        val arr = try { JSONArray(str) } catch (e: Exception) { return str.split("|").filter { it.isNotBlank() } }
        return List(arr.length()) { arr.optString(it) }.filter { it.isNotBlank() }
    }

    fun add(context: Context, keyword: String) {
        if (keyword.isBlank()) return
        val list = getAll(context).toMutableList()
        // Removing an exact match first moves a repeated keyword to the front instead of
        // duplicating it.
        list.remove(keyword)
        list.add(0, keyword)
        while (list.size > MAX) list.removeAt(list.size - 1)
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(KEY, JSONArray(list).toString()).apply()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().remove(KEY).apply()
    }
}
