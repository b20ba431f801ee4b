/*
 * Draws a grey hint that shows the activation code's shape: six dash-separated groups of four X
 * characters.
 */
package com.dalrara.helper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val ActivationCodePlaceholder: @Composable () -> Unit = {
    val sp = 13.sp
    Text("XXXX-XXXX-XXXX-XXXX-XXXX-XXXX", color = Color(0xFF666666), fontSize = sp)
}
