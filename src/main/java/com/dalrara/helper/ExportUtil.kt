/*
 * Writes text exports and HTML-based .doc exports into one export directory, and lists or deletes
 * the files there. Writes return file Uris, or null on failure.
 */
package com.dalrara.helper

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 导出 TXT / Word 到应用自己的下载目录（getExternalFilesDir(DIRECTORY_DOWNLOADS)），
 * 并供导出管理列出、删除。
 */
object ExportUtil {

    internal fun exportDir(ctx: Context): File {
        // Falls back to an internal exports folder when external storage returns no directory;
        // mkdirs runs on every call.
        val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(ctx.filesDir, "exports")
        dir.mkdirs()
        return dir
    }

    fun safeFileName(name: String): String {
        // Runs of path-unsafe characters or whitespace become one underscore, then edge
        // underscores and dots are trimmed: "  .x. " becomes "_.x._" and then "x". The result is
        // capped at 60 characters, with a fixed default when nothing remains.
        val cleaned = name.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_").trim('_', '.')
        return cleaned.take(60).ifEmpty { "导出" }
    }

    fun exportText(ctx: Context, name: String, text: String): Uri? = write(ctx, "$name.txt", text)

    /** Word 可直接打开的 HTML 格式 .doc */
    fun exportDoc(ctx: Context, name: String, category: String, text: String): Uri? =
        write(ctx, "$name.doc", PrintUtil.buildPrintHtml(name, category, text))

    private fun write(ctx: Context, fileName: String, content: String): Uri? = try {
        val file = File(exportDir(ctx), fileName)
        file.writeText(content, Charsets.UTF_8)
        Uri.fromFile(file)
    } catch (_: Exception) {
        null
    }

    fun listExported(ctx: Context): List<ExportedFile> {
        // A null listing yields an empty list; subfolders are skipped and the newest files come
        // first.
        val files = exportDir(ctx).listFiles()?.filter { it.isFile } ?: return emptyList()
        return files.sortedByDescending { it.lastModified() }
            .map { ExportedFile(it.name, Uri.fromFile(it), it.length(), it.lastModified()) }
    }

    fun deleteFile(ctx: Context, uri: Uri): Boolean {
        val file = File(uri.path ?: return false)
        // Only files directly inside the export directory are deleted; anything else returns
        // false.
        return file.parentFile == exportDir(ctx) && file.delete()
    }

    fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        // 1536 bytes gives 1.5 KB; Locale.US keeps the decimal point a dot.
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024))
    }

    fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
}
