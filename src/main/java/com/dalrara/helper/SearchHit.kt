/*
 * Pairs a matched JSON item with the module it came from.
 */
package com.dalrara.helper

import org.json.JSONObject

data class SearchHit(
    val module: ModuleDef,
    val item: JSONObject
)
