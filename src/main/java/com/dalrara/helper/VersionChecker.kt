/*
 * Fetches a JSON config over HTTP on the IO dispatcher. It returns update details only when a
 * newer version is offered. check returns null in several cases: a non-200 status, a maintenance
 * flag, a version not above CURRENT_VERSION, or any exception. Callers therefore cannot tell "no
 * update" apart from failure.
 */
package com.dalrara.helper

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object VersionChecker {

    private const val CONFIG_URL = "https://config.example/config.json"
    private const val CURRENT_VERSION = 333

    suspend fun check(): VersionInfo? = withContext(Dispatchers.IO) {
        try {
            // The system property, when set, takes the place of the default address.
            val url = URL(System.getProperty("clinical.config.url", CONFIG_URL))
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.requestMethod = "GET"

            if (conn.responseCode != HttpURLConnection.HTTP_OK) return@withContext null

            val text = conn.inputStream.bufferedReader().readText()
            conn.disconnect()

            val json = JSONObject(text)

            // 维护模式
            if (json.optBoolean("maintenance", false)) return@withContext null

            val versionCode = json.optInt("version_code", 0)

            // A missing version_code becomes 0, which never exceeds CURRENT_VERSION, so the result
            // is null.
            if (versionCode <= CURRENT_VERSION) return@withContext null

            VersionInfo(
                versionCode = versionCode,
                versionName = json.optString("version_name", "未知"),
                downloadUrl = json.optString("download_url", ""),
                forceUpdate = json.optBoolean("force_update_android",
                    json.optBoolean("force_update", false)),
                updateLog = json.optString("update_log", "")
            )
        } catch (e: Exception) {
            null
        }
    }
}
