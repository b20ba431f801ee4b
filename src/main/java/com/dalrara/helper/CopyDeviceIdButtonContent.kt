/*
 * Lays out, from left to right, a 12 dp copy icon, a 4 dp gap and an 11 sp 复制 ("Copy") label, both
 * light blue. ComposableSingletons_ActivateScreenKt.lambda_1 uses it.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer

internal val CopyDeviceIdButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color(0xFF7FB3D8))
    Spacer(modifier = Modifier.width(4.dp))
    Text("复制", color = Color(0xFF7FB3D8), fontSize = 11.sp)
}
