package com.dalrara.helper

import android.content.Context

import androidx.compose.runtime.MutableState

import org.json.JSONObject

internal class PrintAction(
    private val item: JSONObject,
    private val name: String,
    private val ctx: Context,
    private val showExportDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The dialog closes first. The HTML is built from the same copy text the exports use.
        showExportDialogDelegate.value = false
        val txt = buildCopyText(item)
        // Same category fallback as the Word export: "category", or else "_cat".
        val cat =
            item.optString("category").ifEmpty {
                item.optString("_cat")
            }
        val html = PrintUtil.buildPrintHtml(name, cat, txt)
        PrintUtil.printHtml(ctx, name, html)
    }
}
