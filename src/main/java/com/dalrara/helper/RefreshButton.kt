/*
 * Renders a text button inside a row that reloads the exported-file list from storage into shared
 * state, so readers of that state see the refreshed list.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RefreshButton(
    private val context: Context,
    private val files: MutableState<List<ExportedFile>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        TextButton(
            onClick = { files.value = ExportUtil.listExported(context) },
            content = { RefreshButtonText(this) },
        )
    }
}
