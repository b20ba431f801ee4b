/*
 * Builds a per-install device ID from ANDROID_ID plus a random value kept in SharedPreferences,
 * then derives a CRC32 number and a grouped display string from it; each derived method calls
 * getDeviceId, so whichever runs first creates and stores the random part.
 */
package com.dalrara.helper

import android.content.Context
import android.provider.Settings

import java.util.UUID

/**
 * 设备识别工具类
 * 使用 UUID 写入 SharedPreferences 作为设备唯一标识
 * 卸载后自动清除，相当于更换设备
 */
object DeviceId {

    private const val PREF = "clinical_device"
    private const val KEY_UUID = "device_uuid"

    /**
     * 获取设备唯一标识
     * 格式："AN" + ANDROID_ID前8位 + 随机UUID前8位
     * 使用 UUID 写入 SP，卸载后清除，视为更换设备
     */
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        var uuid = prefs.getString(KEY_UUID, null)
        if (uuid.isNullOrEmpty()) {
            // Stores 16 hex characters, though only the first 8 reach the ID.
            uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            prefs.edit().putString(KEY_UUID, uuid).apply()
        }
        // 获取ANDROID_ID作为第一部分（不同设备不同，卸载不变）
        val androidId = try {
            // A null or failed lookup gives an empty part, shortening the ID to 10 characters.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) { "" }
        return "AN" + androidId.take(8) + uuid.take(8)
    }

    /**
     * 获取设备ID的数字哈希
     */
    fun getDeviceHash(context: Context): Int {
        val crc = java.util.zip.CRC32()
        crc.update(getDeviceId(context).toByteArray())
        // CRC32 yields an unsigned 32-bit value as Long; toInt wraps it, so the hash can be
        // negative.
        return crc.value.toInt()
    }

    /**
     * 格式化设备ID为显示用的分组字符串
     */
    fun formatDeviceId(context: Context): String {
        val id = getDeviceId(context)
        // An 18-character ID splits into groups of 4, 4, 4, 4 and 2.
        return id.chunked(4).joinToString(" ")
    }
}
