package com.dalrara.helper

import org.json.JSONObject

// 计算器列表项的 key：按名称
internal object CalculatorKey : Function1<JSONObject, Any> {
    override fun invoke(it: JSONObject): Any {
        return "c_" + it.optString("name")
    }
}
