/*
 * Builds a version-update prompt from a VersionInfo and opens a download link from it.
 * UpdateDialog turns the version name into the title, the update log into bullet lines and the
 * forceUpdate flag into a red warning. The same flag also stops the dialog from being closed. The
 * caller decides what the confirm button does through onDownload. openDownloadUrl hands a URL to
 * another app and shows a toast if that fails.
 */
package com.dalrara.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ==================== 版本更新弹窗 ====================

@Composable
fun UpdateDialog(
    version: VersionInfo,
    onDismiss: () -> Unit,
    onDownload: () -> Unit
) {
    // When forceUpdate is true, back presses and taps outside are ignored, so the dialog stays
    // open until the caller removes it.
    AlertDialog(
        onDismissRequest = { if (!version.forceUpdate) onDismiss() },
        title = {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.Download,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFF2980B9)
                )
                Spacer(Modifier.width(8.dp))
                Text("发现新版本 v${version.versionName}", fontWeight = FontWeight.Bold)
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // An empty log hides both the heading and its spacer, so the body then holds only
                // the forced-update notice, if any.
                if (version.updateLog.isNotEmpty()) {
                    Text("更新内容：", color = Color(0xFF555555), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(6.dp))
                    // Each newline-separated line becomes its own bullet and blank lines are
                    // dropped, so "Fix A\n\nFix B" shows two bullets.
                    version.updateLog.split("\n").forEach { line ->
                        if (line.isNotBlank()) {
                            Text("• $line", color = Color(0xFF666666), fontSize = 12.sp, lineHeight = 18.sp)
                        }
                    }
                }
                if (version.forceUpdate) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "此版本为强制更新，请更新后继续使用",
                        color = Color(0xFFE74C3C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = onDownload,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2980B9))
            ) {
                Text("前往下载")
            }
        },
        dismissButton = {
            if (!version.forceUpdate) {
                // With forceUpdate set, this slot stays empty, which leaves the download button as
                // the only button.
                TextButton(onClick = onDismiss) {
                    Text("稍后再说")
                }
            }
        }
    )
}

// ==================== 工具函数 ====================

fun openDownloadUrl(context: Context, url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // This flag lets a context that is not an Activity, such as the application context, start
        // the viewer activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        // Any exception, for example when no installed app can handle the URL, is shown as a short
        // toast instead of crashing the app.
        Toast.makeText(context, "打开下载链接失败", Toast.LENGTH_SHORT).show()
    }
}
