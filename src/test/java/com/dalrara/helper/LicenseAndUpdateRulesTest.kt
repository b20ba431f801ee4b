/*
 * Checks the trial clock, activation-code verification and the update check. The test builds codes
 * as one version byte plus payload bytes, base32-encoded without padding. Only malformed or
 * wrongly signed codes appear, so every verify call must return null. The update tests serve JSON
 * through withConfigServer and read what VersionChecker.check returns.
 */
package com.dalrara.helper

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseAndUpdateRulesTest {

    private val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    /**
     * Packs bytes into 5-bit groups: each byte shifts in 8 bits, and every full 5 bits emits one
     * letter. The last partial group is padded with zeros on the right, so the single byte 0x03
     * gives A (00000) then M (01100).
     */
    private fun base32(bytes: ByteArray): String {
        val sb = StringBuilder()
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            // Only the low bits + 5 positions are ever read, so bits shifted past the top of the
            // Int do not matter.
            buffer = (buffer shl 8) or (b.toInt() and 0xFF)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                sb.append(alphabet[(buffer shr bits) and 31])
            }
        }
        if (bits > 0) sb.append(alphabet[(buffer shl (5 - bits)) and 31])
        return sb.toString()
    }

    /**
     * Each rest value is truncated to its low byte.
     */
    private fun code(version: Int, vararg rest: Int) = base32(byteArrayOf(version.toByte()) + ByteArray(rest.size) { rest[it].toByte() })

    @Test
    fun trialRunsThreeMinutesFromTheFirstStartAndThenExpires() {
        // A fresh application has no trial start, and the remaining time reads as the full 180 000
        // ms.
        assertFalse(LicenseManager.isTrialStarted(app))
        assertEquals(180_000L, LicenseManager.getTrialRemainingMs(app))
        LicenseManager.startTrial(app)
        val remaining = LicenseManager.getTrialRemainingMs(app)
        // The range allows up to ten seconds of elapsed time since the start.
        assertTrue(remaining in 170_000L..180_000L)
        assertFalse(LicenseManager.isTrialExpired(app))

        val prefs = app.getSharedPreferences("clinical_license", 0)
        prefs.edit().putLong("trial_start", System.currentTimeMillis() - 4 * 60_000L).commit()
        // Backdated by four minutes, the remaining time is 180 000 − 240 000 = −60 000 ms.
        LicenseManager.startTrial(app)  // a later start does not begin the trial again
        assertTrue(LicenseManager.getTrialRemainingMs(app) < 0)
        assertTrue(LicenseManager.isTrialExpired(app))
        assertFalse(LicenseManager.isLicensed(app))
    }

    @Test
    fun verifyCodeRefusesMalformedAndForgedCodes() {
        assertNull("too short", LicenseManager.verifyCode("ABCD-EFGH", app))
        // 0, 1, 8 and 9 are outside the alphabet.
        assertNull("outside base32", LicenseManager.verifyCode("ABCD-EFGH-IJKL-MNOP-QRST-0189", app))
        assertNull("unknown version", LicenseManager.verifyCode(code(1, *IntArray(16)), app))
        assertNull("v2 wrong signature", LicenseManager.verifyCode(code(2, 0, 0, 0, 0, 1, 2, 3, 4, *IntArray(8) { 7 }), app))
        val hash = DeviceId.getDeviceHash(app)
        // This is a 21-byte v3 layout: four zeros, the device hash split into four bytes high byte
        // first, then 1–4, then eight sevens.
        val v3 = code(3, 0, 0, 0, 0, hash ushr 24 and 0xFF, hash ushr 16 and 0xFF, hash ushr 8 and 0xFF, hash and 0xFF, 1, 2, 3, 4, *IntArray(8) { 7 })
        // v3 codes need the context to check the device hash.
        assertNull("v3 without device", LicenseManager.verifyCode(v3))
        assertNull("v3 wrong signature", LicenseManager.verifyCode(v3, app))
        // This code has only 17 bytes, fewer than the 21 of the layout above.
        assertNull("v3 short", LicenseManager.verifyCode(code(3, *IntArray(16)), app))
        // activate refuses the same code and leaves the app unlicensed.
        assertNull(LicenseManager.activate(app, v3))
        assertFalse(LicenseManager.isLicensed(app))
        // −1 and 0 are the special expiry values, meaning unactivated and permanent.
        assertEquals("未激活", LicenseManager.formatExpire(-1))
        assertEquals("永久有效", LicenseManager.formatExpire(0))
    }

    @Test
    fun updateCheckReturnsOnlyANewerVersionOutsideMaintenance() {
        val newer = withConfigServer("""{"version_code": 400, "version_name": "4.0", "download_url": "u", "force_update": false, "force_update_android": true, "update_log": "a\nb"}""") {
            runBlocking { VersionChecker.check() }
        }
        // force_update_android, not force_update, is what ends up in the fourth field.
        assertEquals(VersionInfo(400, "4.0", "u", true, "a\nb"), newer)
        // A code not above the installed version gives no update.
        assertNull(withConfigServer("""{"version_code": 333}""") { runBlocking { VersionChecker.check() } })
        // maintenance suppresses the update even when the code is newer.
        assertNull(withConfigServer("""{"version_code": 400, "maintenance": true}""") { runBlocking { VersionChecker.check() } })
        // HTTP 500 and an unreachable server both yield null instead of throwing.
        assertNull(withConfigServer(null) { runBlocking { VersionChecker.check() } })
        assertNull(runBlocking { VersionChecker.check() })  // nothing listens where the tests point it
    }
}
