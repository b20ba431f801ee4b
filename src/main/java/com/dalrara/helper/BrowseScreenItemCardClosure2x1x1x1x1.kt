/*
 * Draws one category name as a small, medium-weight, single-line text in the accent colour that
 * the caller passes in.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class BrowseScreenItemCardClosure2x1x1x1x1(private val cat: String, private val accent: Color) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // maxLines = 1 stops a long category name from wrapping and making the label taller.
        Text(
            text = cat,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = accent, fontSize = 10.5.sp, fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}
