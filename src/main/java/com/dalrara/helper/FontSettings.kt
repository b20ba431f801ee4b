/*
 * Reads and writes one font scale factor in private preferences, defaulting to 1 when unset;
 * FontSize uses the same file and key.
 */
package com.dalrara.helper

import android.content.Context

object FontSettings {
    private const val PREF = "clinical_settings"
    private const val KEY_SCALE = "font_scale"

    fun getScale(ctx: Context): Float {
        return ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getFloat(KEY_SCALE, 1f)
    }

    fun setScale(ctx: Context, scale: Float) {
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putFloat(KEY_SCALE, scale).apply()
    }
}
