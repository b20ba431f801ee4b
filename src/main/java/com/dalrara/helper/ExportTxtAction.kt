package com.dalrara.helper

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import org.json.JSONObject

// ====================== 导出操作逻辑 ======================
internal class ExportTxtAction(
    private val item: JSONObject,
    private val ctx: Context,
    private val name: String,
    private val showExportDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The dialog closes first, so it is gone even when the export fails.
        showExportDialogDelegate.value = false
        val txt = buildCopyText(item)
        // The name is sanitised before use as a file name. A null URI means the export failed.
        val uri = ExportUtil.exportText(ctx, ExportUtil.safeFileName(name), txt)
        Toast
            .makeText(
                ctx,
                if (uri != null) "已导出TXT到下载目录" else "导出失败",
                Toast.LENGTH_SHORT,
            ).show()
    }
}
