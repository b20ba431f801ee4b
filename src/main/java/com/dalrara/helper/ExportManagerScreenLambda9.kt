package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ExportManagerScreen lambda #9
 */
internal val ExportManagerScreenLambda9: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null, // decorative
        modifier = Modifier.size(16.dp),
        tint = Color(0xFFE74C3C)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "删除", color = Color(0xFFE74C3C), fontSize = 13.sp)
}
