package com.dalrara.helper

import org.json.JSONObject

/**
 * 검색 결과 (출처 정보 포함)
 */
data class SearchResult(
    val moduleId: String,
    val moduleName: String,
    val moduleColor: Long,
    val itemName: String,
    val category: String,
    val item: JSONObject
)
