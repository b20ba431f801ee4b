package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class CalculatorScreenCalculatorScreenClosure3x1x1x1(
    private val selected: MutableState<JSONObject?>
) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
