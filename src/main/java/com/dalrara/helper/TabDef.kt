/*
 * Pairs a tab label with its icon, compared by both fields.
 */
package com.dalrara.helper

import androidx.compose.ui.graphics.vector.ImageVector

internal data class TabDef(val label: String, val icon: ImageVector)
