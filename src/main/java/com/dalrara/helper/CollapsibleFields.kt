/*
 * Turns JSON data into expandable Compose cards. CollapsibleArrayField draws a header with a count
 * badge. When expanded, it walks the array and sends each entry down one of three paths: strings
 * go to ArrayEntryRow, objects that carry an "innerItems" array go to SectionWithInnerItems, and
 * any other object goes to renderSubFields. SectionWithInnerItems prints a title line and then
 * draws each inner object as a CollapsibleObjectField, which in turn expands into renderSubFields.
 * Each card keeps its own remembered expansion state, and labels for which isKeyField returns true
 * get an alternate colour scheme.
 */
package com.dalrara.helper

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONArray
import org.json.JSONObject

// ─── Expand Profile Sheet ─────────────────────────────────────────────────────

private enum class ProfileSubState { EDIT, DELETE_CONFIRM }

@Composable
internal fun CollapsibleArrayField(
    label: String,
    items: JSONArray,
    accent: Color,
    defaultExpanded: Boolean,
    autoCollapse: Boolean,
    modifier: Modifier = Modifier
) {
    // The state is keyed on defaultExpanded, so a new default resets the card to that value.
    // Otherwise the user's toggle survives recomposition.
    var expanded by remember(defaultExpanded) { mutableStateOf(defaultExpanded) }
    // Truncation starts off when autoCollapse is false or the array has at most 3 entries. For
    // example, autoCollapse true with 5 items gives false, so only 3 entries show. Keying on items
    // resets this for a new array.
    var showAll by remember(autoCollapse, items) { mutableStateOf(!autoCollapse || items.length() <= 3) }

    // The key flag only switches colours here; structure and behaviour stay the same.
    val isKey = isKeyField(label)
    val barColor = if (isKey) Color(0xFFD4845A) else accent
    val bgColor = if (isKey) Color(0xFFFFF8F0) else Color.White

    Card(
        modifier = modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // animateContentSize animates the height change when the body appears or disappears, and
        // when showAll reveals the remaining entries.
        Column(Modifier.animateContentSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple { expanded = !expanded }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.size(width = 4.dp, height = 18.dp).background(barColor, RoundedCornerShape(2.dp)))
                Spacer(Modifier.width(10.dp))
                Text(label, fontSize = scaledSp(14), fontWeight = FontWeight.Bold,
                    color = if (isKey) Color(0xFFD4845A) else accent, modifier = Modifier.weight(1f))
                Surface(shape = RoundedCornerShape(4.dp), color = barColor) {
                    // The badge shows the full array length, including entries that are later
                    // skipped or hidden by truncation.
                    Text("${items.length()}", modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                        fontSize = scaledSp(10), fontWeight = FontWeight.ExtraBold, color = Color.White)
                }
                Spacer(Modifier.width(4.dp))
                Icon(if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    null, Modifier.size(20.dp), Color(0xFF8A8078))
            }

            if (expanded) {
                HorizontalDivider(color = Color(0xFFEFE8E0), thickness = 0.5.dp)
                Column(modifier = Modifier.padding(14.dp)) {
                    // rendered counts only entries that are actually drawn, so the 3-entry limit
                    // ignores skipped values. For [1, "a", {..}, "b", "c"], the loop draws "a",
                    // the object and "b", then stops before "c".
                    var rendered = 0
                    for (i in 0 until items.length()) {
                        // The limit check comes before drawing, so once 3 entries are rendered the
                        // loop exits.
                        if (!showAll && rendered >= 3) break
                        if (items.opt(i) is String) {
                            rendered++
                            ArrayEntryRow(i, items.opt(i))()
                            continue
                        }
                        // optJSONObject gives null for numbers, nulls or nested arrays, and those
                        // entries are skipped without being counted.
                        val obj = items.optJSONObject(i) ?: continue
                        rendered++

                        // Check for innerItems
                        val innerItems = obj.optJSONArray("innerItems")
                        // The fallback title uses a 1-based position, so index 0 becomes "Item 1".
                        val itemTitle = obj.optString("itemTitle", "Item ${i + 1}")

                        if (innerItems != null) {
                            // Section with sub-items (NARRATIVE, CLINICAL SUMMARY, OVERALL DILIGENCE)
                            SectionWithInnerItems(obj, itemTitle, accent)
                        } else {
                            // Array item that's a plain sub-field object
                            Column(horizontalAlignment = Alignment.End) {
                                renderSubFields(obj)
                            }
                        }
                    }
                    // The button appears only while truncation is active. Tapping it sets showAll,
                    // which stays set until items or autoCollapse change.
                    if (autoCollapse && !showAll && items.length() > 3) {
                        TextButton(onClick = { showAll = true }, contentPadding = PaddingValues(0.dp)) {
                            // The label uses the total length, not the count of renderable
                            // entries.
                            Text("Show all ${items.length()} entries", fontSize = scaledSp(11), color = accent)
                        }
                    }
                }
            }
        }
    }
}

// Collapsible object inside a section
@Composable
internal fun CollapsibleObjectField(
    label: String,
    obj: JSONObject,
    accent: Color,
    defaultExpanded: Boolean,
    icon: ImageVector? = null
) {
    // The MutableState holder is kept as an object so it can be handed to the click action.
    // Because remember has no key here, a later change to defaultExpanded does not reset the card.
    val expandedState = remember { mutableStateOf(defaultExpanded) }
    // Reading through the delegate makes the chevron recompose whenever the shared state changes.
    val expanded by expandedState
    val isKey = isKeyField(label)
    val barColor = if (isKey) Color(0xFFE67E22) else accent
    val bgColor = if (isKey) Color(0xFFFFF3E0) else Color.White

    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(Modifier.animateContentSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple(ToggleObjectFieldAction(expandedState))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A supplied icon takes the place of the vertical accent bar.
                if (icon != null) {
                    Icon(icon, null, Modifier.size(18.dp), if (isKey) Color(0xFFE67E22) else accent)
                    Spacer(Modifier.width(8.dp))
                } else {
                    Box(Modifier.size(width = 4.dp, height = 18.dp).background(barColor, RoundedCornerShape(2.dp)))
                    Spacer(Modifier.width(10.dp))
                }
                Text(label, fontSize = scaledSp(14), fontWeight = FontWeight.Bold,
                    color = if (isKey) Color(0xFFD35400) else accent, modifier = Modifier.weight(1f))
                // Key fields get a META tag in place of a count badge.
                if (isKey) {
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFFE67E22)) {
                        Text("META", modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                            fontSize = scaledSp(8), fontWeight = FontWeight.Bold, color = Color.White)
                    }
                    Spacer(Modifier.width(8.dp))
                }
                // A single down arrow is rotated 180 degrees when expanded, while the array card
                // swaps between two icons instead.
                Icon(Icons.Default.KeyboardArrowDown,
                    null, Modifier.size(20.dp).rotate(if (expanded) 180f else 0f), Color(0xFFAAAAAA))
            }

            if (expanded) {
                HorizontalDivider(color = Color(0xFFF0F0F0))
                // The body is delegated entirely to renderSubFields, which receives the whole
                // object.
                Column(modifier = Modifier.padding(14.dp)) { renderSubFields(obj) }
            }
        }
    }
}

// Section with inner items (NARRATIVE, CLINICAL SUMMARY, OVERALL DILIGENCE)
@Composable
private fun SectionWithInnerItems(obj: JSONObject, sectionTitle: String, accent: Color) {
    // Called for array entries that contain innerItems. It draws a one-line header, then one card
    // per inner object.
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        // Section header
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = 8.dp)) {
            Box(Modifier.size(width = 3.dp, height = 14.dp).background(accent))
            Spacer(Modifier.width(8.dp))
            Text(sectionTitle, fontSize = scaledSp(10), fontWeight = FontWeight.ExtraBold, color = accent,
                letterSpacing = 0.5.sp)
            // Show any sub-fields like "profile"
            for (subKey in obj.keys()) {
                // These two keys feed the title and the card list, so they are not repeated in the
                // header.
                if (subKey == "innerItems" || subKey == "itemTitle") continue
                // optString turns non-string values into text, and the empty default lets missing
                // or blank values be dropped by the check below.
                val subVal = obj.optString(subKey, "")
                if (subVal.isNotBlank()) {
                    Spacer(Modifier.width(8.dp))
                    Text("— $subVal", fontSize = scaledSp(10), color = Color(0xFF6A6560))
                }
            }
        }

        // Render inner items as collapsible cards
        val innerItems = obj.optJSONArray("innerItems") ?: return@Column
        for (j in 0 until innerItems.length()) {
            // Non-object inner entries are skipped. The fallback titles stay 1-based, like the
            // outer loop.
            val inner = innerItems.optJSONObject(j) ?: continue
            val innerTitle = inner.optString("itemTitle", "Item ${j + 1}")
            // Inner cards start expanded, and each one remembers its own toggle independently of
            // its siblings.
            CollapsibleObjectField(innerTitle, inner, accent, defaultExpanded = true)
        }
    }
}
