package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class CalculatorScreenCalculatorScreenClosure3x1x2x1(
    private val selected: MutableState<JSONObject?>
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        selected.value = it
    }
}
