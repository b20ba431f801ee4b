package com.dalrara.helper

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import org.json.JSONObject

internal class ExportWordAction(
    private val item: JSONObject,
    private val ctx: Context,
    private val name: String,
    private val showExportDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showExportDialogDelegate.value = false
        val txt = buildCopyText(item)
        // "category" wins, and "_cat" is used only when "category" is missing or empty. For
        // example, {"_cat":"X"} gives "X".
        val cat =
            item.optString("category").ifEmpty {
                item.optString("_cat")
            }
        // A null URI is reported as a failed export.
        val uri = ExportUtil.exportDoc(ctx, ExportUtil.safeFileName(name), cat, txt)
        Toast
            .makeText(
                ctx,
                if (uri != null) "已导出Word到下载目录" else "导出失败",
                Toast.LENGTH_SHORT,
            ).show()
    }
}
