package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class OpenCalculatorAction(
    private val selected: MutableState<JSONObject?>
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Replaces any current selection; CloseCalculatorAction sets it back to null.
        selected.value = it
    }
}
