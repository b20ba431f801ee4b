/*
 * Builds the delete button for one favorite. On click it removes the entry by module id and item
 * name, then reloads the full list into favs so that the recomposed list drops the row.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// 收藏条目的删除按钮
internal fun ProfileScreenProfileScreenClosure7x5x2x2(
    context: Context,
    fav: Favorites.Fav,
    favs: MutableState<List<Favorites.Fav>>,
): @Composable () -> Unit = {
    IconButton(onClick = { Favorites.remove(context, fav.moduleId, fav.itemName); favs.value = Favorites.getAll(context) }) {
        Icon(Icons.Default.Delete, null, Modifier.size(18.dp), Color(0xFFBDBDBD))
    }
}
