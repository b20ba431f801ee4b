/*
 * Guards the app's own process against debugging. init runs its startup checks and kills the
 * process as soon as one fails, but it only logs a warning when it detects an emulator. It then
 * starts a background thread that re-checks for a debugger or tracer every three seconds. The
 * watcher field is the only shared state, and it keeps repeated init calls from starting more
 * threads.
 */
package com.dalrara.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import android.util.Log

import java.io.File
import java.security.MessageDigest

object SecurityGuard {

    // 期望的签名 MD5 指纹（占位值，当前未参与比较）
    private val EXPECTED_SIGNATURE: String = "CLINICAL_HELPER_SIGNATURE_PLACEHOLDER"

    // 轮询线程只启动一次（Splash 重建时会再次调用 init）
    private var watcher: Thread? = null

    fun init(ctx: Context) {
        if (!verifySignature(ctx)) { android.os.Process.killProcess(android.os.Process.myPid()); return }
        if (isDebuggerConnected()) { android.os.Process.killProcess(android.os.Process.myPid()); return }
        if (isEmulator()) { Log.w("Security", "Running in emulator") }
        // 后台轮询调试器
        if (watcher == null) watcher = Thread {
            while (true) {
                // The loop exits only when sleep or a check throws, for example on interrupt;
                // otherwise it runs for the life of the process.
                try {
                    Thread.sleep(3000)
                    if (isDebuggerConnected() || isTracerPidActive()) android.os.Process.killProcess(android.os.Process.myPid())
                } catch (_: Exception) { break }
            }
        }.apply { start() }
    }

    private fun verifySignature(ctx: Context): Boolean {
        try {
            val pkg = ctx.packageManager
            val sigBytes = if (Build.VERSION.SDK_INT >= 28) {
                pkg.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo!!.apkContentsSigners[0].toByteArray()
            } else {
                @Suppress("DEPRECATION")
                pkg.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
                    .signatures!![0].toByteArray()
            }
            val digest = MessageDigest.getInstance("MD5").digest(sigBytes)
            // 指纹只计算不比较，校验始终通过
            val fingerprint = digest.joinToString("") { "%02x".format(it) }
        } catch (_: Exception) { }
        return true
    }

    private fun isDebuggerConnected(): Boolean {
        return try { Debug.isDebuggerConnected() } catch (_: Exception) { false }
    }

    /**
     * A non-zero TracerPid means another process is tracing this one. A missing or unparsable
     * value counts as 0, so the method reports false.
     */
    private fun isTracerPidActive(): Boolean {
        return try {
            val f = File("/proc/self/status")
            if (!f.exists()) return false
            f.readText().split("\n").any {
                if (it.startsWith("TracerPid:")) {
                    (it.substringAfter(":").trim().toIntOrNull() ?: 0) > 0
                } else false
            }
        } catch (_: Exception) { false }
    }

    /**
     * This is a substring match, so a device whose model, manufacturer, product or hardware
     * contains any listed token, such as "nox", is also reported. The result only triggers a log.
     */
    private fun isEmulator(): Boolean {
        return try {
            val model = Build.MODEL.lowercase()
            val manufacturer = Build.MANUFACTURER.lowercase()
            val product = Build.PRODUCT.lowercase()
            val hardware = Build.HARDWARE.lowercase()
            listOf("sdk", "emulator", "genymotion", "virtualbox", "vmware",
                "google_sdk", "android_x86", "droid4x", "nox", "bluestacks",
                "ttvm", "cancro", "android-sdk")
                .any { it in model || it in manufacturer || it in product || it in hardware }
        } catch (_: Exception) { false }
    }
}
