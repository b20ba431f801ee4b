package com.dalrara.helper

import android.net.Uri

/** 导出目录中的一个文件 */
data class ExportedFile(
    val name: String,
    val uri: Uri,
    val size: Long,
    val dateModified: Long
)
