/*
 * Decides whether the app is licensed from an expiry saved after a successful activation, and
 * separately tracks a three-minute trial clock from its first start. verifyCode decodes a Base32
 * code and accepts only versions 2 and 3. It reads a big-endian expiry in seconds and, for version
 * 3, compares an embedded device hash with DeviceId. It then checks the first 8 bytes of an
 * HMAC-SHA256 over the leading bytes. activate stores the code and expiry only when verification
 * succeeds.
 */
package com.dalrara.helper

import android.content.Context
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 授权管理器 — 试用 3 分钟 + 激活码 + 防软件克隆（设备绑定）。
 *
 * 激活码格式 v3: 版本(1B) + 到期(4B) + 设备哈希(4B) + 随机(4B) + HMAC(8B) = 21字节
 * 激活码格式 v2: 版本(1B) + 到期(4B) + 随机(4B) + HMAC(8B) = 17字节
 *
 * 防克隆：v3 码嵌入设备哈希，无法用于其他设备。
 */
object LicenseManager {
    private const val PREF = "clinical_license"
    private const val KEY_EXPIRE = "expire_ts"
    private const val KEY_CODE = "active_code"
    private const val KEY_TRIAL_START = "trial_start"
    private const val BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private const val TRIAL_MINUTES = 3
    private val HMAC_SALT = "KD82#SoftBind\$9751_ClinicalHelper_v1"

    private const val SHORT_VERSION = 2
    private const val BIND_VERSION = 3

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    fun isLicensed(ctx: Context): Boolean {
        // Expiry is in epoch seconds: the default -1 means never activated, 0 means permanent, and
        // any other value is compared with the current time.
        val expire = prefs(ctx).getLong(KEY_EXPIRE, -1L)
        if (expire < 0L) return false
        if (expire == 0L) return true
        val now = System.currentTimeMillis() / 1000
        return now < expire
    }

    fun getExpire(ctx: Context): Long = prefs(ctx).getLong(KEY_EXPIRE, -1L)
    fun getCode(ctx: Context): String? = prefs(ctx).getString(KEY_CODE, null)

    fun startTrial(ctx: Context) {
        // Only the first call records a start time, in milliseconds, so later calls never restart
        // the trial.
        if (prefs(ctx).getLong(KEY_TRIAL_START, 0L) == 0L) {
            prefs(ctx).edit().putLong(KEY_TRIAL_START, System.currentTimeMillis()).apply()
        }
    }

    fun isTrialStarted(ctx: Context): Boolean =
        prefs(ctx).getLong(KEY_TRIAL_START, 0L) > 0L

    fun getTrialRemainingMs(ctx: Context): Long {
        val start = prefs(ctx).getLong(KEY_TRIAL_START, 0L)
        // Before the trial starts, the full 180000 ms is reported. Afterwards the value turns
        // negative once three minutes pass, which isTrialExpired treats as expired.
        if (start == 0L) return TRIAL_MINUTES * 60_000L
        val elapsed = System.currentTimeMillis() - start
        val remaining = TRIAL_MINUTES * 60_000L - elapsed
        return remaining
    }

    fun isTrialExpired(ctx: Context): Boolean = getTrialRemainingMs(ctx) <= 0L

    // ── Base32 解码 ──

    private fun base32Decode(input: String): ByteArray? {
        val result = mutableListOf<Byte>()
        var bits = 0
        var buffer = 0
        for (c in input) {
            val idx = BASE32_ALPHABET.indexOf(c)
            if (idx < 0) return null
            // Each character adds 5 bits. Whenever 8 or more are pending, the top 8 become a byte,
            // and leftover bits at the end are dropped. Any character outside the alphabet,
            // including padding, fails the decode. For example, 34 characters give 170 bits, which
            // is 21 bytes with 2 bits dropped.
            buffer = (buffer shl 5) or idx
            bits += 5
            if (bits >= 8) {
                bits -= 8
                result.add(((buffer shr bits) and 0xFF).toByte())
            }
        }
        return result.toByteArray()
    }

    // ── HMAC-SHA256 ──

    private fun hmacSha256(key: String, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return mac.doFinal(data)
    }

    /**
     * 验证激活码。支持 v3(设备绑定) 和 v2。
     * v3 需要 context 传入以获取设备哈希；v2 不需要。
     */
    fun verifyCode(code: String, context: Context? = null): Long? {
        return try {
            val cleaned = code.replace("-", "").replace(" ", "").uppercase()
            // 20 characters decode to only 12 bytes, fewer than either format needs, so the
            // byte-size checks below do the exact test.
            if (cleaned.length < 20) return null

            val bytes = base32Decode(cleaned) ?: return null
            val version = bytes[0].toInt() and 0xFF
            if (version != SHORT_VERSION && version != BIND_VERSION) return null

            // 解析到期时间 (4B)
            val expire = ((bytes[1].toLong() and 0xFF) shl 24) or
                         ((bytes[2].toLong() and 0xFF) shl 16) or
                         ((bytes[3].toLong() and 0xFF) shl 8) or
                         (bytes[4].toLong() and 0xFF)

            // v3 解析设备哈希 (4B) 并校验
            val dataStart: Int
            if (version == BIND_VERSION) {
                if (bytes.size < 21) return null
                val deviceHash = ((bytes[5].toInt() and 0xFF) shl 24) or
                                  ((bytes[6].toInt() and 0xFF) shl 16) or
                                  ((bytes[7].toInt() and 0xFF) shl 8) or
                                  (bytes[8].toInt() and 0xFF)
                if (context == null) return null             // v3 必须有 context
                if (deviceHash != DeviceId.getDeviceHash(context)) return null  // 设备不匹配 → 克隆
                dataStart = 9                                // version(1)+expire(4)+hash(4)
            } else {
                if (bytes.size < 17) return null
                dataStart = 5                                // version(1)+expire(4)
            }

            // 提取 随机 + sign
            val dataLen = dataStart + 4                      // + random(4)
            val data = bytes.copyOfRange(dataStart, dataLen)
            // The MAC covers bytes 0 until dataLen: for version 2 that is bytes 0–8 with the MAC
            // at 9–16, and for version 3 bytes 0–12 with the MAC at 13–20. Trailing extra bytes
            // are ignored.
            val provided = bytes.copyOfRange(dataLen, dataLen + 8)

            // 计算 HMAC，取前 8 字节
            val expected = hmacSha256(HMAC_SALT, bytes.copyOfRange(0, dataLen))
                .copyOfRange(0, 8)
            if (!java.util.Arrays.equals(provided, expected)) return null

            // 检查过期
            if (expire > 0) {
                val now = System.currentTimeMillis() / 1000
                if (now >= expire) return null
            }

            expire
        } catch (_: Exception) {
            null
        }
    }

    fun activate(ctx: Context, code: String): Long? {
        // Passing ctx lets version 3 codes match this device. On failure nothing is written and
        // any earlier stored license stays.
        val expire = verifyCode(code, ctx) ?: return null
        prefs(ctx).edit()
            .putString(KEY_CODE, code)
            .putLong(KEY_EXPIRE, expire)
            .apply()
        return expire
    }

    fun formatExpire(expire: Long): String {
        if (expire == 0L) return "永久有效"
        if (expire < 0L) return "未激活"
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
        // Stored expiry is in seconds, so it is multiplied by 1000 for Date.
        return "有效期至 ${sdf.format(java.util.Date(expire * 1000))}"
    }
}
