/*
 * Draws a single-line, full-width, rounded search field tied both ways to a shared query state.
 * Each edit writes the new text straight into the state, and the clear button resets it to empty.
 * Any other code holding the same state sees every change.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class GlobalSearchField(
    private val query: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state during composition subscribes this field, so a query changed elsewhere
        // recomposes it with the new text.
        val value = query.value
        val shape = RoundedCornerShape(22.dp)
        val outlinedTextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = Color(4279915126L),
            unfocusedBorderColor = Color(4292927712L)
        )
        OutlinedTextField(
            value = value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = GlobalSearchPlaceholder,
            leadingIcon = GlobalSearchIcon,
            trailingIcon = {
                // Clear button only while there is something to clear
                if (query.value.isNotEmpty()) {
                    // Setting the query to empty also removes this button on the next
                    // recomposition, because the condition above then fails.
                    IconButton(onClick = { query.value = "" }, content = ClearQueryIcon)
                }
            },
            singleLine = true,
            shape = shape,
            colors = outlinedTextFieldColors
        )
    }
}
