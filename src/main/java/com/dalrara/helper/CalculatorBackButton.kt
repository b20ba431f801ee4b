package com.dalrara.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.json.JSONObject

class CalculatorBackButton(
    private val selected: MutableState<JSONObject?>,
    private val onBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Back closes an open calculator first, and only leaves the screen when none is open
        val onClick: () -> Unit = remember(selected, onBack) {
            {
                val current: JSONObject? = selected.value
                if (current != null) {
                    selected.value = null
                } else {
                    onBack()
                }
            }
        }
        IconButton(onClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }
}
