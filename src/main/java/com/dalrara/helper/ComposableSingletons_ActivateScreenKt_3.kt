/*
 * Shows a small 10 sp light-blue 复制 ("Copy") label in a row slot, without the icon that
 * CopyDeviceIdButtonContent adds.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val ComposableSingletons_ActivateScreenKt_3: @Composable RowScope.() -> Unit = {
    Text("复制", color = Color(0xFF5DADE2), fontSize = 10.sp)
}
