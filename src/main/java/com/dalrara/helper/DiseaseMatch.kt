package com.dalrara.helper

import org.json.JSONObject

// ====================== 搜索结果数据结构 ======================
data class DiseaseMatch(
    val disease: JSONObject,
    val name: String,
    val category: String,
    val matchedSymptoms: List<String>,
    val matchScore: Int,
    val summary: String,
    val treatment: String,
)
