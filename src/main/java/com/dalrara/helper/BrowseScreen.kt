/*
 * Loads one module's JSON data and shows either a searchable list of item objects, optionally
 * narrowed by category chips, or a detail view of the selected item. Keystrokes update
 * searchQuery; after a 300 ms pause the text is copied into debouncedQuery. The list is then
 * rebuilt from data, category and debouncedQuery, using flattenAll or itemsOfCategory and then
 * matchSearch. Tapping a card, or the one-time lookup of initialItemName, sets selectedItem and
 * calls RecentItems.add. Clearing selectedItem, through the back gesture, the toolbar arrow or the
 * detail screen's onBack, returns to the list with the search text and chosen category unchanged.
 */
package com.dalrara.helper

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * 通用浏览屏：列表 + 详情模式。
 *
 * 列表：搜索框 + 分类 chip (若有) + 条目卡片(点击→详情)
 */
@Composable
fun BrowseScreen(
    context: Context,
    module: ModuleDef,
    onBackToHome: () -> Unit,
    initialItemName: String? = null
) {
    // The producer restarts whenever module.id changes, and value is null until it finishes. When
    // module.dataFile is null, value stays null, so the loading placeholder remains on screen.
    val data by produceState<JSONObject?>(initialValue = null, key1 = module.id) {
        value = if (module.dataFile != null) DataLoader.load(context, module.dataFile) else null
    }

    // Null means the "全部" (all) chip is active and every item is listed.
    var category by remember { mutableStateOf<String?>(null) }
    // Non-null switches the body to the detail view, puts the item name in the title and enables
    // the BackHandler.
    var selectedItem by remember { mutableStateOf<JSONObject?>(null) }
    var searchQuery by remember { mutableStateOf("") }
    // Filtering and chip visibility read this value, not searchQuery, so they lag typing by the
    // debounce delay.
    var debouncedQuery by remember { mutableStateOf("") }
    // 防抖：输入停 300ms 后才真正触发搜索，避免键入时每字符一重算。
    LaunchedEffect(searchQuery) {
        // Each keystroke changes the key, which cancels the pending coroutine. If "a" and then
        // "ab" are typed 100 ms apart, only "ab" ever reaches debouncedQuery.
        delay(300)
        debouncedQuery = searchQuery
    }
    // 若指定了 initialItemName（历史/收藏入口），加载完成后自动打开对应详情一次。
    var autoOpened by remember { mutableStateOf(false) }
    // Keyed on data so the effect runs again once loading completes. The remembered autoOpened
    // flag is set before the lookup, so a missing name or a thrown error still uses up the single
    // attempt.
    LaunchedEffect(data, initialItemName) {
        if (!autoOpened && data != null && initialItemName != null) {
            autoOpened = true
            try {
                // The lookup covers all categories, and when names are duplicated the first match
                // in flattenAll order wins.
                val all = flattenAll(data!!)
                val hit = all.firstOrNull { itemName(it) == initialItemName }
                if (hit != null) {
                    selectedItem = hit
                    // Recorded only when a matching item exists, using the requested name.
                    RecentItems.add(context, module.id, module.name, initialItemName)
                }
            } catch (e: Throwable) {}
        }
    }

    // 计算分类
    val categories by remember(data) {
        // Rebuilt only when data changes. If moduleCategories throws, the list is empty, so no
        // chip row is shown.
        mutableStateOf(
            if (data == null) emptyList()
            else try { moduleCategories(data!!) } catch (e: Throwable) { emptyList() }
        )
    }

    // 当前分类下的条目（输入搜索词时分类 chip 隐藏，在全部条目中搜索）
    val items = remember(data, category, debouncedQuery) {
        // Any exception here yields an empty list, which shows the "暂无数据" placeholder instead of
        // crashing.
        if (data == null) emptyList()
        else try {
            // A non-blank query ignores the chosen category but leaves it set. With category "A"
            // selected, typing "x" searches everything, and clearing the box restores the "A" list
            // after the debounce.
            val base = if (category == null || debouncedQuery.isNotBlank()) flattenAll(data!!)
                       else itemsOfCategory(data!!, category!!)
            if (debouncedQuery.isBlank()) base
            else base.filter { matchSearch(it, debouncedQuery) }
        } catch (e: Throwable) { emptyList() }
    }

    // The same accent colours the app bar, the search field border, the selected chips and each
    // card's side stripe.
    val accent = Color(module.color)

    // 手势返回：详情内时按返回回到列表，而不是退出应用
    BackHandler(enabled = selectedItem != null) {
        selectedItem = null
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(ModuleIcons.of(module.id), null, Modifier.size(24.dp))
                        Spacer(Modifier.width(6.dp))
                        // In detail mode the title shows the item's name; otherwise it shows the
                        // module name.
                        Text(selectedItem?.let { itemName(it) } ?: module.name,
                            fontWeight = FontWeight.Bold, maxLines = 1,
                            overflow = TextOverflow.Ellipsis)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        if (selectedItem != null) selectedItem = null else onBackToHome()
                    }) { Icon(Icons.Default.ArrowBack, "back") }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = accent, titleContentColor = Color.White
                )
            )
        }
    ) { pad ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .background(Color(0xFFF4F6F9)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The checks run in this order: loading, then detail, then list. While a detail is
            // open the list state remains in the remembered variables, ready for the return.
            if (data == null) {
                EmptyState("数据加载中…")
            } else if (selectedItem != null) {
                // onBack clears the selection just as the toolbar arrow and the back gesture do.
                GenericDetailScreen(itemName(selectedItem!!), selectedItem!!, onBack = { selectedItem = null }, accent = accent, moduleId = module.id, moduleName = module.name)
            } else {
                Column(Modifier.fillMaxSize()) {
                    // 搜索框
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        placeholder = { Text("搜索 ${module.name}（中文/拼音首字母）") },
                        leadingIcon = { Icon(Icons.Default.Search, null) },
                        trailingIcon = {
                            if (searchQuery.isNotEmpty()) {
                                // Clearing empties the field at once, but the list returns to its
                                // unfiltered form only after the 300 ms debounce.
                                IconButton(onClick = { searchQuery = "" }) {
                                    Icon(Icons.Default.Close, "clear")
                                }
                            }
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(20.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            focusedBorderColor = accent,
                            unfocusedBorderColor = Color(0xFFE0E0E0)
                        )
                    )

                    // 分类 chip（横向滚动）
                    if (categories.isNotEmpty() && debouncedQuery.isBlank()) {
                        // The row appears only when categories exist and the debounced query is
                        // blank, so it hides during a search.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            FilterChip(
                                selected = category == null,
                                onClick = { category = null },
                                label = { Text("全部") },
                                colors = FilterChipDefaults.filterChipColors(
                                    selectedContainerColor = accent,
                                    selectedLabelColor = Color.White
                                )
                            )
                            for (c in categories) {
                                // Tapping the chip that is already selected sets category back to
                                // null, the same result as tapping "全部".
                                FilterChip(
                                    selected = category == c,
                                    onClick = { category = if (category == c) null else c },
                                    label = { Text(c) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        selectedContainerColor = accent,
                                        selectedLabelColor = Color.White
                                    )
                                )
                            }
                        }
                        HorizontalDivider(color = Color(0xFFEEEEEE))
                    }

                    // The list is empty when nothing matches the search, when the category holds
                    // no items, or when computing the items threw.
                    if (items.isEmpty()) {
                        EmptyState("暂无数据")
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Items carry no keys, so rows are identified by their position in the
                            // list.
                            items(items) { item ->
                                ItemCard(item, accent) {
                                    selectedItem = item
                                    // Each tap records the item as recent before the detail view
                                    // appears.
                                    RecentItems.add(context, module.id, module.name, itemName(item))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the space it is given and centres a grey folder icon above the message.
 */
@Composable
internal fun EmptyState(msg: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Default.Folder, null, Modifier.size(48.dp), tint = Color(0xFFCCCCCC))
            Spacer(Modifier.height(10.dp))
            Text(msg, color = Color(0xFF999999), fontSize = 14.sp)
        }
    }
}

@Composable
internal fun ItemCard(item: JSONObject, accent: Color, onClick: () -> Unit) {
    val name = itemName(item)
    // optString returns an empty string for a missing key, which lets ifEmpty fall back to "_cat".
    val cat = item.optString("category").ifEmpty { item.optString("_cat") }
    // The summary is the first non-empty value among summary, content, spec and abbr.
    val summary = item.optString("summary").ifEmpty {
        item.optString("content").ifEmpty {
            item.optString("spec").ifEmpty {
                item.optString("abbr")
            }
        }
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 1.dp
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(40.dp)
                    .background(accent, RoundedCornerShape(2.dp))
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(name, fontWeight = FontWeight.SemiBold, fontSize = 15.sp,
                    color = Color(0xFF222222), maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The second line is left out entirely when both the category and the summary are
                // empty, so the card shows only the name.
                if (summary.isNotEmpty() || cat.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (cat.isNotEmpty()) {
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = accent.copy(alpha = .1f),
                                modifier = Modifier.padding(end = 6.dp)
                            ) {
                                Text(cat, color = accent, fontSize = 10.sp,
                                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp))
                            }
                        }
                        // weight(1f) gives the summary the width left after the category tag, so
                        // long text is cut off with an ellipsis.
                        if (summary.isNotEmpty()) Text(
                            summary, fontSize = 12.sp, color = Color(0xFF999999),
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
                modifier = Modifier.size(20.dp), tint = Color(0xFFCCCCCC))
        }
    }
}

/**
 * Collects item objects using the first of three strategies that applies. Elements of an array
 * that are not JSON objects are skipped.
 */
internal fun flattenAll(data: JSONObject): List<JSONObject> {
    val out = ArrayList<JSONObject>()
    // 1. _items 优先
    data.optJSONArray("_items")?.let { arr ->
        for (i in 0 until arr.length()) arr.optJSONObject(i)?.let { out.add(it) }
        // This return exits flattenAll itself. If "_items" is present, even an empty array ends
        // the search and the other arrays are never read.
        return out
    }
    // 2. 合并所有顶层数组
    var foundAny = false
    // Arrays are merged in the order data.keys() yields them. An array with no objects, such as
    // [1,2], still sets foundAny, so the fallback is skipped and the result can be empty.
    for (k in data.keys()) {
        val a = data.optJSONArray(k) ?: continue
        for (i in 0 until a.length()) a.optJSONObject(i)?.let { out.add(it) }
        foundAny = true
    }
    // findMainArray is reached only when no top-level value is an array.
    if (foundAny) return out
    // 3. 兜底：主数组
    findMainArray(data)?.let { arr ->
        for (i in 0 until arr.length()) arr.optJSONObject(i)?.let { out.add(it) }
    }
    return out
}

/**
 * A field matches when it contains the query, ignoring case. A query made only of letters also
 * matches against the result of PinyinHelper.getInitials. Character.isLetter is also true for
 * Chinese characters, so such queries take the pinyin path too.
 */
internal fun matchSearch(o: JSONObject, q: String): Boolean {
    val lc = q.lowercase()
    val isPureLetters = lc.all { it.isLetter() }   // 仅字母才做拼音
    // These fields are tried in this fixed order, and a plain substring match returns at once.
    val fields = listOf("name", "category", "spec", "abbr", "title", "summary", "content", "indication")
    for (k in fields) {
        val v = o.optString(k)
        if (v.isEmpty()) continue
        val vlc = v.lowercase()
        if (vlc.contains(lc)) return true
        if (isPureLetters) {
            val ini = PinyinHelper.getInitials(v).lowercase()
            // The second test compares with spaces removed, so if the initials string were "a b",
            // the query "ab" would match only through this test.
            if (ini.contains(lc) || ini.replace(" ", "").contains(lc.replace(" ", ""))) return true
        }
    }
    // A query with a digit, space or symbol is not all letters, so it can match only by substring
    // in the listed fields.
    if (!isPureLetters) return false
    // 兜底遍历其他字符串值：只做拼音首字母匹配
    for (k in o.keys()) {
        val v = o.opt(k)
        if (v is String) {
            val ini = PinyinHelper.getInitials(v).lowercase()
            if (ini.contains(lc)) return true
            if (ini.replace(" ", "").contains(lc.replace(" ", ""))) return true
        }
    }
    return false
}
