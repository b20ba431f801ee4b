package com.dalrara.helper

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class BackClickAction(private val onBackToHome: () -> Unit, private val selectedItem: MutableState<JSONObject?>) : Function0<Unit> {
    override fun invoke() {
        // Back closes the opened item first, then leaves the screen
        if (selectedItem.value != null) {
            // Only clears the item; onBackToHome runs on a later press, not on this one.
            selectedItem.value = null
        } else {
            onBackToHome.invoke()
        }
    }
}
