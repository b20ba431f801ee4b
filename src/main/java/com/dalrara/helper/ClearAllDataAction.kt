/*
 * Zero-argument callback that clears favourites, recent items, search history and module usage
 * through their clear(context) calls, then empties both held lists and hides the dialog by setting
 * its flag false.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ClearAllDataAction(
    private val context: Context,
    private val favs: MutableState<List<Favorites.Fav>>,
    private val recent: MutableState<List<RecentItems.Recent>>,
    private val showClearAllDialog: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        Favorites.clear(context)
        RecentItems.clear(context)
        SearchHistory.clear(context)
        ModuleUsage.clear(context)
        favs.value = emptyList()
        recent.value = emptyList()
        showClearAllDialog.value = false
    }
}
