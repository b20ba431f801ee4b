package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ExportManagerScreen lambda #8
 */
internal val ExportManagerScreenLambda8: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = null, // decorative
        modifier = Modifier.size(16.dp),
        tint = Color(0xFF2980B9)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "分享", color = Color(0xFF2980B9), fontSize = 13.sp)
}
