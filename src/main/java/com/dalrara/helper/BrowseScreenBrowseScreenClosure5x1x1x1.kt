/*
 * Click handler that sets selectedItem to null, closing whichever item is open.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class BrowseScreenBrowseScreenClosure5x1x1x1(private val selectedItem: MutableState<JSONObject?>) : Function0<Unit> {
    override fun invoke() {
        selectedItem.value = null
    }
}
