/*
 * Forwards the call to the supplied open callback unchanged.
 */
package com.dalrara.helper

internal class OpenFileAction(
    private val onOpen: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOpen()
    }
}
