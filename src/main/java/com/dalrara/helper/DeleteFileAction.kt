/*
 * Deletes the confirmed file, then reloads the exported list and clears the pending-delete state.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DeleteFileAction(
    private val context: Context,
    private val file: ExportedFile,
    private val files: MutableState<List<ExportedFile>>,
    private val showDeleteConfirm: MutableState<ExportedFile?>,
) : () -> Unit {
    override fun invoke() {
        ExportUtil.deleteFile(context, file.uri)
        // Re-listing after deletion keeps the shown list in step with storage.
        files.value = ExportUtil.listExported(context)
        showDeleteConfirm.value = null
    }
}
