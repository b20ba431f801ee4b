/*
 * Persists the font scale in the same preferences entry as FontSettings, and provides helpers that
 * multiply an sp size by the scale held in LocalFontScale.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object FontSize {
    private const val PREF = "clinical_settings"
    private const val KEY_SCALE = "font_scale"

    fun getScale(ctx: Context): Float {
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        return prefs.getFloat(KEY_SCALE, 1.0f)
    }

    fun setScale(ctx: Context, scale: Float) {
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putFloat(KEY_SCALE, scale).apply()
    }
}

/**
 * Defaults to 1 when nothing provides a value; scaledSp reads only this local, never the stored
 * preference.
 */
val LocalFontScale = compositionLocalOf { 1f }

@Composable
fun scaledSp(value: Int): TextUnit {
    // For example, 14 with a scale of 1.2 gives 16.8 sp.
    return (value * LocalFontScale.current).sp
}

@Composable
fun scaledSp(value: Float): TextUnit {
    return (value * LocalFontScale.current).sp
}
