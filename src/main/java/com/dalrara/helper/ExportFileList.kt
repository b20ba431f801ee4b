/*
 * Fills a lazy list with a file-count header, one card per exported file and a bottom spacer. Each
 * card's share and open actions build intents that grant read access to the file's URI. Delete
 * only records the file in the shared pending-delete state, leaving the actual removal to a later
 * confirmation step.
 */
package com.dalrara.helper

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ExportFileList(
    private val files: MutableState<List<ExportedFile>>,
    private val context: Context,
    private val showDeleteConfirm: MutableState<ExportedFile?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Text(
                text = "共 ${files.value.size} 个文件",
                modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }

        // 文件列表
        val filesList = files.value
        lazyColumn.items(filesList) { file ->
            ExportFileCard(
                file = file,
                onShare = {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // The MIME type is chosen by extension only: a name ending in .doc gives
                        // application/msword, while anything else, such as report.txt or
                        // report.docx, falls back to text/plain.
                        type = when {
                            file.name.endsWith(".doc") -> "application/msword"
                            else -> "text/plain"
                        }
                        putExtra(Intent.EXTRA_STREAM, file.uri)
                        // Without this flag the receiving app could not read the content URI
                        // passed as the stream extra.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, "分享文件"))
                },
                onDelete = { showDeleteConfirm.value = file },
                onOpen = {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            file.uri,
                            when {
                                // This uses the same extension rule as sharing, so both actions
                                // give a file the same MIME type.
                                file.name.endsWith(".doc") -> "application/msword"
                                else -> "text/plain"
                            }
                        )
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    try {
                        // Opening is guarded because no installed app may handle the view intent;
                        // that failure becomes a short toast instead of a crash.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(context, "未找到可打开此文件的应用", Toast.LENGTH_SHORT).show()
                    }
                },
            )
        }

        // 底部空间
        lazyColumn.item(content = { ExportListBottomSpace(this) })
    }
}
