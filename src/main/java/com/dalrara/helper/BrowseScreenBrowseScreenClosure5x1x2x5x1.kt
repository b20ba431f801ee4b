package com.dalrara.helper

import org.json.JSONObject

internal class BrowseScreenBrowseScreenClosure5x1x2x5x1(private val itemList: List<JSONObject>) : Function1<JSONObject, Any> {
    /**
     * Example: name "a" and title "b" at position 2 give "ab#2".
     */
    override fun invoke(it: JSONObject): Any {
        // List key built from name, title and position
        return it.optString("name") + it.optString("title") + "#" + itemList.indexOf(it)
    }
}
