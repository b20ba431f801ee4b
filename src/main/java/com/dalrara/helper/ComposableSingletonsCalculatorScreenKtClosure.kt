/*
 * Supplies a white back-arrow icon whose spoken description is 返回 ("Back"), as a reusable
 * parameterless composable value.
 */
package com.dalrara.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ComposableSingletonsCalculatorScreenKtClosure: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
}
