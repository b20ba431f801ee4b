/*
 * Serializes favorites and recent items into one JSON object with two arrays, each entry holding
 * moduleId, moduleName and itemName. It writes that object to the export directory and returns the
 * file, or null on any exception.
 */
package com.dalrara.helper

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** 数据备份：收藏与浏览记录写成 JSON，放在导出目录。 */
object DataBackup {

    fun export(context: Context): File? = try {
        val favorites = JSONArray()
        Favorites.getAll(context).forEach {
            favorites.put(JSONObject().put("moduleId", it.moduleId).put("moduleName", it.moduleName).put("itemName", it.itemName))
        }
        val recent = JSONArray()
        RecentItems.getAll(context).forEach {
            recent.put(JSONObject().put("moduleId", it.moduleId).put("moduleName", it.moduleName).put("itemName", it.itemName))
        }
        val json = JSONObject().put("favorites", favorites).put("recent", recent)
        // The stamp has second precision, so two backups in the same second reuse the name and the
        // later one overwrites the earlier.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        File(ExportUtil.exportDir(context), "backup_$stamp.json").apply { writeText(json.toString(2), Charsets.UTF_8) }
    } catch (_: Exception) {
        null
    }
}
