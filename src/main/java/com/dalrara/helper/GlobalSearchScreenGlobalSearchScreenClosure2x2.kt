package com.dalrara.helper

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class GlobalSearchScreenGlobalSearchScreenClosure2x2(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBack, content = GlobalSearchScreenLambda4)
    }
}
