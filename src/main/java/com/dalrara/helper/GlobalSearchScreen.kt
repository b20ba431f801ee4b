/*
 * Shows a full-screen search whose input field writes one shared query state; an effect keyed on
 * that text waits 300 ms, then runs the module search on the IO dispatcher and stores the returned
 * list. While the query is blank the body lists recent searches from SearchHistory, or a hint when
 * there are none. Tapping a history row writes the query and so starts a new search. Non-empty
 * results are grouped by module and laid out by ResultGroups inside a LazyColumn, and tapping a
 * result hands it to onOpenResult.
 */
package com.dalrara.helper

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun GlobalSearchScreen(context: Context, onBack: () -> Unit, onOpenResult: (SearchResult) -> Unit) {
    // Kept as the MutableState object because it is handed to GlobalSearchField and
    // SearchAllModules; q delegates to the same state, so a write through either side is seen by
    // both.
    val query = remember { mutableStateOf("") }
    var q by query
    var results by remember { mutableStateOf(listOf<SearchResult>()) }
    var loading by remember { mutableStateOf(false) }
    // History is read only once, on first composition; afterwards it changes only through the
    // clear button here or through historyState, which is passed to the search.
    val historyState = remember { mutableStateOf(SearchHistory.getAll(context)) }
    var history by historyState
    val scope = rememberCoroutineScope()

    // Debounced search: re-runs whenever the query changes
    LaunchedEffect(q) {
        // A blank query clears the results and loading flag at once, without waiting, so clearing
        // the field shows history straight away.
        if (q.isBlank()) { results = emptyList(); loading = false; return@LaunchedEffect }
        // Because the effect is keyed on q, typing again cancels this coroutine during the delay,
        // so only a query left unchanged for 300 ms reaches the search.
        delay(300)
        // During the 300 ms wait loading is still false, so the screen keeps whichever of the
        // non-blank branches the old results select.
        loading = true
        // Runs off the main thread; if q changes meanwhile, withContext throws on cancellation and
        // the assignments below are skipped for the stale query.
        val r = withContext(Dispatchers.IO) { SearchAllModules(context, query, historyState)(this) }
        results = r; loading = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { GlobalSearchField(query)() },
                navigationIcon = { GlobalSearchBackButton(onBack)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF1A5276), titleContentColor = Color.White)
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding).background(Color(0xFFF4F6F9)), contentAlignment = Alignment.TopStart) {
            // Branch order matters: a blank query wins over loading, and loading wins over an
            // empty result list, so "not found" appears only after a finished search.
            when {
                q.isBlank() -> {
                    if (history.isEmpty()) {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize()) {
                            Spacer(Modifier.height(80.dp))
                            Icon(Icons.Default.Search, null, tint = Color(0xFFCCCCCC), modifier = Modifier.size(56.dp)); Spacer(Modifier.height(12.dp))
                            Text("输入关键词搜索", color = Color(0xFF999999), fontSize = 14.sp)
                            Spacer(Modifier.height(6.dp))
                            Text("支持疾病名、药品名、症状、检验项目", color = Color(0xFFBBBBBB), fontSize = 12.sp)
                        }
                    } else {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxSize()) {
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                                Text("最近搜索", color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold); Spacer(Modifier.weight(1f))
                                // Clears storage and then re-reads it, so the shown list matches
                                // what SearchHistory now holds.
                                TextButton(onClick = { SearchHistory.clear(context); history = SearchHistory.getAll(context) }) { Text("清空", color = Color(0xFF1A5276), fontSize = 13.sp) }
                            }
                            LazyColumn(contentPadding = PaddingValues(horizontal = 12.dp), modifier = Modifier.fillMaxSize()) {
                                // Setting q replaces the query text and, through the keyed effect,
                                // starts a search for that entry.
                                items(history) { h -> HistoryItem(h) { q = h } }
                            }
                        }
                    }
                }
                loading -> {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize()) {
                        Spacer(Modifier.height(80.dp)); CircularProgressIndicator(color = Color(0xFF1A5276), strokeWidth = 3.dp); Spacer(Modifier.height(12.dp))
                        Text("搜索中…", color = Color(0xFF999999), fontSize = 13.sp)
                    }
                }
                results.isEmpty() -> {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize()) {
                        Spacer(Modifier.height(80.dp))
                        Text("🔍", fontSize = 40.sp); Spacer(Modifier.height(12.dp))
                        Text("未找到「$q」相关内容", color = Color(0xFF999999), fontSize = 14.sp)
                    }
                }
                else -> {
                    // groupBy keeps the first-seen order of modules and of items inside each; for
                    // example results A1, B1, A2 become A: [A1, A2] and B: [B1].
                    val grouped = results.groupBy { it.moduleId }
                    LazyColumn(contentPadding = PaddingValues(12.dp), modifier = Modifier.fillMaxSize()) {
                        ResultGroups(grouped, context, onOpenResult)
                    }
                }
            }
        }
    }
}

// 搜索历史中的一条：历史图标 + 关键词
@Composable
internal fun HistoryItem(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 4.dp, vertical = 12.dp)) {
        Icon(Icons.Default.History, null, tint = Color(0xFFAAAAAA), modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(10.dp))
        Text(text, color = Color(0xFF333333), fontSize = 14.sp)
    }
    // A divider follows each history row, including the last.
    HorizontalDivider(color = Color(0xFFEEEEEE))
}

// 按模块分组的搜索结果：模块名（模块色）与条数，其下为各条结果
internal fun LazyListScope.ResultGroups(grouped: Map<String, List<SearchResult>>, context: Context, onOpenResult: (SearchResult) -> Unit) {
    for ((moduleId, list) in grouped) {
        // Header keys are unique because groupBy yields each moduleId once; the prefix keeps them
        // apart from other item keys.
        item(key = "h_$moduleId") {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 6.dp)) {
                // Name and colour come from the group's first result; groupBy never yields an
                // empty list, so first() cannot throw.
                Text(list.first().moduleName, color = Color(list.first().moduleColor), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(6.dp))
                Text("${list.size} 条", color = Color(0xFF999999), fontSize = 12.sp)
            }
        }
        // Result rows have no explicit key, so the list tracks them by position.
        items(list) { r ->
            Surface(shape = RoundedCornerShape(10.dp), color = Color.White, modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp).clickable { onOpenResult(r) }) {
                Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
                    Text(r.itemName, color = Color(0xFF222222), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // Results with an empty category show only the name line.
                    if (r.category.isNotEmpty()) Text(r.category, color = Color(0xFF999999), fontSize = 11.sp)
                }
            }
        }
    }
    // Added once after all groups, so it always ends the list, and it appears only when there are
    // results to show.
    item(content = SearchResultsBottomSpace)
}
