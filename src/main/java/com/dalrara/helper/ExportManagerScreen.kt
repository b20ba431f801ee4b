/*
 * Shows the exported-files screen: a list read from ExportUtil.listExported and kept in remembered
 * state, drawn as a LazyColumn through ExportFileList, or as an empty-state hint when the list is
 * empty. A second state holder picks the file awaiting deletion, and while it is non-null a
 * confirmation dialog is shown for that file. The dialog's confirm and cancel handlers, the
 * refresh action and the file list each receive these state holders, so changes written to them
 * recompose this screen. ExportFileCard draws a single entry and only forwards open, share and
 * delete taps to caller-supplied callbacks.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportManagerScreen(context: Context, onBack: () -> Unit) {
    // The listing is read once, on first composition, because of remember; later recompositions
    // reuse it, and it only changes when something assigns files.value. The refresh and delete
    // actions are given this holder.
    val files = remember { mutableStateOf(ExportUtil.listExported(context)) }
    // Null means no dialog. Holding an ExportedFile both opens the dialog and records which file
    // the dialog is about, so one value serves for both.
    val showDeleteConfirm = remember { mutableStateOf<ExportedFile?>(null) }

    // The dialog is composed only while a file is set. Tapping outside it or pressing back calls
    // onDismissRequest, which clears the value and removes the dialog on the next recomposition.
    showDeleteConfirm.value?.let { file ->
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = null },
            title = { Text("删除导出文件", fontWeight = FontWeight.Bold) },
            text = { Text("确定要删除「${file.name}」吗？") },
            confirmButton = {
                TextButton(onClick = DeleteFileAction(context, file, files, showDeleteConfirm)) {
                    // The same red as the delete button on each card.
                    Text("删除", color = Color(0xFFE53935))
                }
            },
            dismissButton = {
                TextButton(onClick = CancelDeleteAction(showDeleteConfirm)) { Text("取消") }
            }
        )
    }

    // The top bar's back and refresh slots call the functions' results directly. The refresh
    // result is invoked with this, the RowScope of the actions slot.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("导出文件管理", fontWeight = FontWeight.Bold) },
                navigationIcon = { ExportBackButton(onBack)() },
                actions = { RefreshButton(context, files)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF1A5276), titleContentColor = Color.White)
            )
        }
    ) { pad ->
        Box(modifier = Modifier.fillMaxSize().padding(pad).background(Color(0xFFF4F6F9))) {
            // Reading files.value here subscribes this branch to the state, so it switches between
            // the hint and the list whenever the list is replaced.
            if (files.value.isEmpty()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize()) {
                    Spacer(modifier = Modifier.height(80.dp))
                    Icon(Icons.Default.FolderOpen, null, Modifier.size(56.dp), tint = Color(0xFFCCCCCC))
                    Spacer(modifier = Modifier.height(12.dp))
                    Text("暂无导出文件", fontSize = 14.sp, color = Color(0xFF999999))
                    Spacer(modifier = Modifier.height(4.dp))
                    Text("在详情页点击导出按钮可导出TXT或Word文档", fontSize = 12.sp, color = Color(0xFFBBBBBB))
                }
            } else {
                // The items come from ExportFileList, which also gets the dialog state along with
                // the list and context.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    content = ExportFileList(files, context, showDeleteConfirm)
                )
            }
        }
    }
}

@Composable
internal fun ExportFileCard(file: ExportedFile, onShare: () -> Unit, onDelete: () -> Unit, onOpen: () -> Unit) {
    // The badge type is decided only by a case-sensitive ".doc" suffix. For example, "a.doc" gives
    // DOC, while "a.DOC" and "a.docx" both fall to TXT.
    val isDoc = file.name.endsWith(".doc")
    Surface(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 1.dp
    ) {
        // The top row opens the file, and the bottom row holds share and delete. A divider
        // separates the two.
        Column {
            // 顶部：文件类型标签 + 文件信息，点击打开
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = OpenFileAction(onOpen))
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 文件类型标签
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(
                            Color(if (isDoc) 0xFF27AE60 else 0xFF3498DB).copy(alpha = 0.12f),
                            RoundedCornerShape(10.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Green DOC or blue TXT, taken from the same isDoc flag as the badge
                    // background, so the two always agree.
                    Text(
                        if (isDoc) "DOC" else "TXT",
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(if (isDoc) 0xFF1E8449 else 0xFF2980B9)
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // 文件名与元信息
                Column(modifier = Modifier.weight(1f)) {
                    // The name is kept to one line with an ellipsis so that long names cannot push
                    // the arrow off the row. The weight(1f) column takes up the remaining width.
                    Text(
                        text = file.name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF222222),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // Size and modified date are formatted by ExportUtil and joined with a middle
                    // dot into one line.
                    Text(
                        "${ExportUtil.formatSize(file.size)} · ${ExportUtil.formatDate(file.dateModified)}",
                        fontSize = 11.sp,
                        color = Color(0xFF999999)
                    )
                }

                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    null,
                    Modifier.size(18.dp),
                    tint = Color(0xFFCCCCCC)
                )
            }

            // 分隔线
            HorizontalDivider(color = Color(0xFFF0F0F0))

            // 底部：操作按钮
            Row(modifier = Modifier.fillMaxWidth()) {
                // 分享
                TextButton(
                    onClick = onShare,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("分享")
                }

                // A 1dp vertical rule between the two equally weighted buttons.
                Box(modifier = Modifier.width(1.dp).height(24.dp).background(Color(0xFFEEEEEE)))

                // 删除
                TextButton(
                    onClick = onDelete,
                    modifier = Modifier.weight(1f)
                ) {
                    // The card asks for no confirmation itself. The tap is only passed to
                    // onDelete, and the caller decides what follows.
                    Text("删除", color = Color(0xFFE53935))
                }
            }
        }
    }
}
