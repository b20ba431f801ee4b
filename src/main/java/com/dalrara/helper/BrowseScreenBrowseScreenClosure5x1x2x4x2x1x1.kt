/*
 * Click handler bound to one cat value; clicking makes it the chosen category.
 */
package com.dalrara.helper

import androidx.compose.runtime.MutableState

internal class BrowseScreenBrowseScreenClosure5x1x2x4x2x1x1(private val cat: String, private val category: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        category.value = cat
    }
}
