package com.dalrara.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

// 复制计算结果（带单位）到剪贴板并提示
internal class CopyResultAction(
    private val ctx: Context,
    private val unit: String,
    private val r: String
) : Function0<Unit> {
    override fun invoke() {
        val cb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // No trailing space when unit is empty. For example, r "5.2" with unit "mg" gives "5.2
        // mg", and with no unit gives "5.2".
        val copyText = if (unit.isNotEmpty()) "$r $unit" else r
        cb.setPrimaryClip(ClipData.newPlainText("计算结果", copyText))
        android.widget.Toast.makeText(ctx, "结果已复制", android.widget.Toast.LENGTH_SHORT).show()
    }
}
