package com.dalrara.helper

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Same output as KeyFieldBadge. Its size goes through scaledSp(9) rather than a fixed sp.
 */
internal object KeyFieldBadgeText : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "重点",
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.5.dp),
            color = Color.White,
            fontSize = scaledSp(9),
            fontWeight = FontWeight.Bold
        )
    }
}
