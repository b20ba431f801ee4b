package com.dalrara.helper

/** 功能模块定义 */
data class ModuleDef(
    val id: String,
    val name: String,
    val desc: String,
    val color: Long,      // ARGB 颜色值
    val dataFile: String?, // 数据文件名，可为 null
    val group: String      // 分组名
)
