@file:JvmName("FontSizeKt")

package com.dalrara.helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val LocalFontScale = compositionLocalOf { 1f }

@Composable
fun scaledSp(value: Int): TextUnit {
    return (value * LocalFontScale.current).sp
}

@Composable
fun scaledSp(value: Float): TextUnit {
    return (value * LocalFontScale.current).sp
}
