/*
 * Keeps a newest-first list of opened items in private shared preferences, stored as a single JSON
 * array string. add reads the whole list through getAll, drops any entry with the same module id
 * and item name, puts the new entry at the front, trims the list to the cap and writes it back
 * through save. clear removes the stored key.
 */
package com.dalrara.helper

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

object RecentItems {
    private const val PREF_NAME = "clinical_recent"
    private const val KEY_ITEMS = "items"
    private const val MAX = 20

    data class Recent(val moduleId: String, val moduleName: String, val itemName: String)

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun add(ctx: Context, moduleId: String, moduleName: String, itemName: String) {
        val items = getAll(ctx).toMutableList()
        // 중복 제거
        items.removeAll { it.moduleId == moduleId && it.itemName == itemName }
        /**
         * Index 0 is the newest entry; with 20 stored entries plus a new one, the oldest entry at
         * the end is removed.
         */
        items.add(0, Recent(moduleId, moduleName, itemName))
        while (items.size > MAX) items.removeAt(items.size - 1)
        save(ctx, items)
    }

    fun getAll(ctx: Context): List<Recent> {
        val json = prefs(ctx).getString(KEY_ITEMS, null) ?: return emptyList()
        // Malformed JSON or a missing field empties the whole list instead of returning part of
        // it, so the next add overwrites the stored value.
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).map {
                val o = arr.getJSONObject(it)
                Recent(o.getString("moduleId"), o.getString("moduleName"), o.getString("itemName"))
            }
        } catch (e: Exception) { emptyList() }
    }

    fun clear(ctx: Context) {
        prefs(ctx).edit().remove(KEY_ITEMS).apply()
    }

    private fun save(ctx: Context, list: List<Recent>) {
        val arr = JSONArray()
        list.forEach {
            arr.put(JSONObject()
                .put("moduleId", it.moduleId)
                .put("moduleName", it.moduleName)
                .put("itemName", it.itemName))
        }
        prefs(ctx).edit().putString(KEY_ITEMS, arr.toString()).apply()
    }
}
