package com.dalrara.helper

// ==================== 版本信息类 ====================

data class VersionInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val forceUpdate: Boolean,
    val updateLog: String
)
