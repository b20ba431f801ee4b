/*
 * Wraps content in MaterialTheme, picking a light or dark colour scheme from the darkTheme flag
 * and overriding only the bodyLarge text style.
 */
package com.dalrara.helper.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Tema visual do app — Material 3. Segue o modo escuro do sistema por padrão.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFF1A5276),
    onPrimary = Color.White,
    secondary = Color(0xFFC0392B),
    background = Color(0xFFF5F7FA),
    surface = Color.White
)

/**
 * Only primary and secondary are set here, so every other colour role keeps the darkColorScheme
 * defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF5DADE2),
    secondary = Color(0xFFE74C3C)
)

@Composable
fun ClinicalHelperTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) DarkColors else LightColors

    // This is rebuilt on each call, and only bodyLarge changes (default font at 15sp), so every
    // other text style stays at the Material 3 default.
    val typography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontSize = 15.sp
        )
    )

    MaterialTheme(
        colorScheme = colors,
        typography = typography,
        content = content
    )
}
