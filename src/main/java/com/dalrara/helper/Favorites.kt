/*
 * Keeps a list of favourite items in private SharedPreferences as one JSON array string, where
 * each entry is identified by its module id and item name together. Every public operation reads
 * the whole list through getAll, changes it in memory and writes the whole list back through save.
 * Nothing is cached between calls. toggle combines isFav with either remove or add.
 */
package com.dalrara.helper

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * 收藏管理器 — 以 JSON 数组存入 SharedPreferences。
 */
object Favorites {
    private const val PREF_NAME = "clinical_favorites"
    private const val KEY_ITEMS = "items"
    /**
     * moduleName is stored for display but never used for matching, so adding the same moduleId
     * and itemName under a different name is ignored as a duplicate.
     */
    data class Fav(val moduleId: String, val moduleName: String, val itemName: String)

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun add(ctx: Context, moduleId: String, moduleName: String, itemName: String) {
        val list = getAll(ctx).toMutableList()
        if (list.any { it.moduleId == moduleId && it.itemName == itemName }) return
        list.add(Fav(moduleId, moduleName, itemName))
        save(ctx, list)
    }

    fun remove(ctx: Context, moduleId: String, itemName: String) {
        val list = getAll(ctx).toMutableList()
        list.removeAll { it.moduleId == moduleId && it.itemName == itemName }
        save(ctx, list)
    }

    fun isFav(ctx: Context, moduleId: String, itemName: String): Boolean {
        return getAll(ctx).any { it.moduleId == moduleId && it.itemName == itemName }
    }

    fun toggle(ctx: Context, moduleId: String, moduleName: String, itemName: String): Boolean {
        return if (isFav(ctx, moduleId, itemName)) {
            remove(ctx, moduleId, itemName)
            false
        } else {
            add(ctx, moduleId, moduleName, itemName)
            true
        }
    }

    fun clear(ctx: Context) {
        prefs(ctx).edit().remove(KEY_ITEMS).apply()
    }

    fun getAll(ctx: Context): List<Fav> {
        // A missing key gives an empty list without parsing. A missing field or wrong type in any
        // one entry makes the whole result empty, not just that entry, and the next save
        // overwrites the stored string.
        val str = prefs(ctx).getString(KEY_ITEMS, null) ?: return emptyList()
        return try {
            val arr = JSONArray(str)
            (0 until arr.length()).map { i ->
                val obj = arr.getJSONObject(i)
                Fav(
                    obj.getString("moduleId"),
                    obj.getString("moduleName"),
                    obj.getString("itemName")
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun save(ctx: Context, list: List<Fav>) {
        val arr = JSONArray()
        list.forEach { fav ->
            arr.put(JSONObject()
                .put("moduleId", fav.moduleId)
                .put("moduleName", fav.moduleName)
                .put("itemName", fav.itemName))
        }
        // apply() writes to disk in the background, but a following getAll on the same preferences
        // already sees the new string.
        prefs(ctx).edit().putString(KEY_ITEMS, arr.toString()).apply()
    }
}
