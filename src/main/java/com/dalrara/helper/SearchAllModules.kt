/*
 * Searches every module that has a data file. It trims the shared query, records it in the search
 * history and reloads the history state. Then it loads and flattens each module's data, keeping
 * items whose name, category, spec or abbr contains the query, ignoring case. Results stay in
 * module order.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SearchAllModules(
    private val context: Context,
    private val query: MutableState<String>,
    private val history: MutableState<List<String>>
) : suspend (CoroutineScope) -> List<SearchResult> {
    override suspend fun invoke(scope: CoroutineScope): List<SearchResult> {
        val q = query.value.trim()
        SearchHistory.add(context, q)
        history.value = SearchHistory.getAll(context)
        val results = mutableListOf<SearchResult>()
        Modules.all()
            .filter { it.dataFile != null }
            .forEach { module ->
                try {
                    // A null load skips the module, and any exception while loading or matching
                    // drops that module's results, not the whole search.
                    val root = DataLoader.load(context, module.dataFile!!) ?: return@forEach
                    flattenAll(root).forEach { item ->
                        val name = itemName(item)
                        val category = item.optString("category").ifEmpty { item.optString("_cat") }
                        // An empty query matches every item, since contains("") is always true, so
                        // each module then contributes its first ten items.
                        if (name.contains(q, true) || category.contains(
                                q,
                                true
                            ) || item.optString("spec").contains(
                                q,
                                true
                            ) || item.optString("abbr").contains(q, true)
                        ) {
                            results.add(
                                SearchResult(
                                    module.id,
                                    module.name,
                                    module.color,
                                    name,
                                    category,
                                    item
                                )
                            )
                        }
                    }
                } catch (_: Exception) {
                }
            }
        // Keep at most 10 results per module
        return results.groupBy { it.moduleId }
            .flatMap { (_, v) -> v.take(10) }
    }
}
