package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Holds the selected calculator's JSON; null means none is selected, and this action restores
 * that.
 */
class CloseCalculatorAction(
    private val selected: MutableState<JSONObject?>
) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
