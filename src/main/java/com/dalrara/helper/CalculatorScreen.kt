/*
 * Loads "calculators.json" in the background and shows its entries either as a list grouped by
 * category or as one entry's detail form. A single remembered state holding the selected
 * JSONObject drives the screen: the top bar title, back button, system back handler and body
 * choice all read it, and the open and close actions write it. A placeholder shows until loading
 * finishes, and the detail view keeps its inputs, result and error in its own remembered state.
 */
package com.dalrara.helper

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

internal val CALC_COLOR = Color(0xFFE67E22)

@Composable
fun CalculatorScreen(context: Context, onBack: () -> Unit) {
    // The value starts as null and is replaced once the load returns, so null doubles as the
    // loading signal for the body below.
    val data by produceState<JSONObject?>(null) { value = DataLoader.load(context, "calculators.json") }
    val selectedState = remember { mutableStateOf<JSONObject?>(null) }
    var selected by selectedState
    // System back is intercepted only while a calculator is open and returns to the list; with
    // nothing selected it passes through untouched.
    BackHandler(enabled = selected != null) { selected = null }

    Scaffold(
        topBar = {
            TopAppBar(
                title = CalculatorTitle(selectedState),
                navigationIcon = { CalculatorBackButton(selectedState, onBack)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CALC_COLOR, titleContentColor = Color.White)
            )
        }
    ) { pad ->
        Box(Modifier.fillMaxSize().padding(pad).background(Color(0xFFF4F6F9)), contentAlignment = Alignment.TopStart) {
            // The order matters: the null check on data comes first, so data!! in the else branch
            // cannot fail.
            when {
                data == null -> EmptyState("数据加载中…")
                // Keying remember on selectedState reuses the same close action across
                // recompositions instead of building a new one each time.
                selected != null -> CalculatorDetail(selected!!, context, remember(selectedState) { CloseCalculatorAction(selectedState) })
                else -> CalculatorList(data!!, remember(selectedState) { OpenCalculatorAction(selectedState) })
            }
        }
    }
}

@Composable
private fun CalculatorList(data: JSONObject, onSelect: (JSONObject) -> Unit) {
    // With no main array found, the list draws nothing at all, not even the disclaimer.
    val arr = findMainArray(data) ?: return
    // A linked map keeps categories in first-seen order. Entries whose categories are "A", empty,
    // "A" give group "A" with two entries, then "通用" with one.
    val groups = linkedMapOf<String, MutableList<JSONObject>>()
    for (i in 0 until arr.length()) {
        // Array elements that are not objects are skipped.
        val it = arr.optJSONObject(i) ?: continue
        val c = it.optString("category").ifEmpty { "通用" }
        groups.getOrPut(c) { mutableListOf() }.add(it)
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        groups.forEach { (c, list) ->
            item(key = "h_$c", content = CalculatorCategoryHeader(c))
            items(
                list.size,
                key = ListItemKey(CalculatorKey, list),
                contentType = ListItemContentType(NullItemKey, list),
                itemContent = CalculatorCard(list, onSelect)
            )
        }
        item { Disclaimer() }
    }
}

@Composable
private fun CalculatorDetail(obj: JSONObject, context: Context, onBack: () -> Unit) {
    val paramsArr = obj.optJSONArray("params")
    // The list length follows the params array, and elements that are not objects become null
    // entries.
    val items = (0 until (paramsArr?.length() ?: 0)).map { obj.optJSONArray("params")!!.optJSONObject(it) }
    // Entered values are cleared whenever the number of parameters changes.
    val inputs = remember(items.size) { mutableStateMapOf<String, String>() }
    val resultState = remember { mutableStateOf<String?>(null) }
    var result by resultState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState

    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 14.dp, vertical = 12.dp)) {
        item(content = CalculatorHeader(obj))
        item { CalculatorInputCard(items, inputs, obj, resultState, errorState)(this) }
        result?.let { item(content = CalculatorResultCard(it, obj, context)) }
        error?.let { item(content = CalculatorErrorCard(it)) }
        // The reference range card appears only when "ref_range" is present and non-empty.
        obj.optString("ref_range").takeIf { it.isNotEmpty() }?.let { item(content = RefRangeCard(it)) }
        item { Disclaimer() }
    }
}

@Composable
private fun Disclaimer() {
    Text(
        "计算结果仅供临床参考，请结合患者具体情况判断",
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        color = Color(0xFF999999), fontSize = 11.sp, textAlign = TextAlign.Center
    )
}

/**
 * Whole values print without decimals, so 3.0 gives "3". Others round to four places and drop
 * trailing zeros: 2.5 becomes "2.5000" and then "2.5", and 1.00001 becomes "1.0000", then "1.",
 * then "1".
 */
internal fun formatNum(v: Double): String {
    val r = v.toLong(); if (v == r.toDouble()) return r.toString()
    return "%.4f".format(v).trimEnd('0').trimEnd('.')
}
