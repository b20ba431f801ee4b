/*
 * Clears the shared pending-delete state, dismissing the confirmation without deleting anything.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class CancelDeleteAction(
    private val showDeleteConfirm: MutableState<ExportedFile?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirm.value = null
    }
}
