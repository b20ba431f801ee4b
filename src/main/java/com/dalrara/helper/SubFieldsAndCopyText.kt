/*
 * Turns a JSON object of named fields into either Compose text or a plain-text copy.
 * renderSubFields walks the object's keys in the order keys() returns them and skips SKIP_FIELDS.
 * It draws each string as labelled lines, each array as bullets and each nested object as a
 * labelled, recursively rendered block. buildCopyText walks the same keys and emits "■ label："
 * sections. Both look labels up in FIELD_LABELS and fall back to the raw key. clickableNoRipple is
 * a separate Modifier helper for taps without a visual indication.
 */
package com.dalrara.helper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps JSON field keys to the Japanese headings shown for them; any key absent from a lookup table
 * is shown under its own raw name.
 */
private val ME_FIELD_LABELS = mapOf<String, String>(
    "diagnosis" to "診断",
    "prescription" to "処方",
    "procedure" to "主な手順",
    "assessment" to "評価項目",
    "summary" to "概要",
    "features" to "特徴・特殊性",
    "matters" to "高齢者の配慮事項",
    "precautions" to "注意事項",
    "role" to "ME Hardware Help",
    "host" to "ホスト系ME機器",
    "monitor" to "モニター系ME機器",
    "background" to "背景・使用場面",
    "measurement" to "測定方法",
    "pathway" to "結果異常時の対応経路",
    "compat" to "ME機器との相互作用",
    "checklist" to "アセスメント時のチェックポイント",
    "type" to "麻酔種別",
    "conventional" to "標準的なME構成",
    "render" to "レンダリング",
    "oxygen" to "酸素供給",
    "safeguard" to "安全確認",
    "after" to "終了後確認",
    "risk" to "ME関連リスクと対策",
    "fallback" to "代替手段",
    "sequence" to "手順",
    "ventilators" to "代表的な人工呼吸器",
    "modes" to "→ 代表モード（自発息対応）",
    "infusion_devices" to "代表的な輸液シリンジポンプ",
    "note_on_automode" to "Automode機能とは",
    "suite" to "主なスイートとモニタリング項目",
    "gas" to "ガスモニター",
    "tof" to "TOFモニター",
    "scoring" to "スコアリングシステム",
    "portable" to "携帯型機器",
    "math" to "機器から得られる値サマリ",
    "timing" to "使用タイミング",
    "imaging" to "主な超音波機器",
    "key_cautions" to "とくに注意すべきポイント",
    "pitfalls" to "CCOが陥りやすい落とし穴"
)

/**
 * These keys are not listed as fields at the top level of either walker, because they are identity
 * or grouping data (buildCopyText writes the name and category into its header instead).
 */
private val SKIP_FIELDS = setOf("name", "title", "key", "category", "_cat")

/**
 * Only String, JSONArray and JSONObject values are drawn here, so numbers, booleans and
 * JSONObject.NULL values produce no UI, unlike in buildCopyText. Nested objects recurse with no
 * depth limit.
 */
@Composable
internal fun renderSubFields(obj: JSONObject) {
    var keys = obj.keys()
    while (keys.hasNext()) {
        var k: String = keys.next()
        if (SKIP_FIELDS.contains(k)) {
            continue
        }
        var v: Any? = obj.opt(k)
        var label: String = FIELD_LABELS[k] ?: k
        if (v is String) {
            if ((v as String).isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = label + "：",
                        color = Color(0xFF555555),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = scaledSp(13)
                    )
                    // Lines are separated by a literal backslash-n sequence in the data
                    var lines = (v as String).split("\\n")
                    var i = 0
                    while (i < lines.size) {
                        var lineStr: String = lines.get(i)
                        // Blank segments are dropped and leading spaces trimmed, so "a\\n\\n  b"
                        // shows two lines, "a" and "b".
                        if (!lineStr.isBlank()) {
                            Text(
                                text = lineStr.trimStart(),
                                modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                                color = Color(0xFF333333),
                                fontSize = scaledSp(13),
                                lineHeight = 20.sp
                            )
                        }
                        i++
                    }
                }
            }
        } else if (v is JSONArray) {
            var arr: JSONArray = v as JSONArray
            if (arr.length() > 0) {
                // The array heading has no trailing "：" and is not wrapped in a Column, so its
                // items follow directly in the caller's layout.
                Text(
                    text = label,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color(0xFF555555),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = scaledSp(13)
                )
                var j = 0
                while (j < arr.length()) {
                    var elem: Any? = arr.opt(j)
                    if (elem is String) {
                        if ((elem as String).isNotEmpty()) {
                            Row(
                                modifier = Modifier.padding(start = 8.dp, bottom = 3.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "• ",
                                    color = Color(0xFFAAAAAA),
                                    fontSize = scaledSp(13)
                                )
                                Text(
                                    text = elem as String,
                                    color = Color(0xFF333333),
                                    fontSize = scaledSp(13)
                                )
                            }
                        }
                    } else if (elem is JSONObject) {
                        // A nested object's bullet uses "name", or "title" when "name" is empty.
                        // If both are empty, no bullet line is drawn and only the indented fields
                        // appear.
                        var n: String = (elem as JSONObject).optString("name").ifEmpty { (elem as JSONObject).optString("title") }
                        if (n.isNotEmpty()) Text(text = "• " + n, modifier = Modifier.padding(start = 8.dp), color = Color(0xFF333333), fontSize = scaledSp(13))
                        // The recursion reapplies SKIP_FIELDS, so the name or title shown in the
                        // bullet is not repeated as a field inside the block.
                        Column(modifier = Modifier.padding(start = 16.dp, bottom = 3.dp)) { renderSubFields(elem as JSONObject) }
                    }
                    j++
                }
            }
        } else if (v is JSONObject) {
            // A nested object always gets its heading, even when it is empty or every key in it is
            // skipped.
            Column(
                modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label + "：",
                    color = Color(0xFF555555),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = scaledSp(13)
                )
                renderSubFields(v as JSONObject)
            }
        }
    }
}

/**
 * Uses remember, so it must be called during composition. Keeping one interaction source across
 * recompositions keeps the clickable's state stable, and indication = null suppresses the ripple.
 */
@Composable
internal fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier {
    return this.then(
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
    )
}

/**
 * Builds clipboard text with a header followed by one "■ label：" block per non-empty field. For
 * example, an item with empty "category", "_cat" = "Y" and "summary" = "s" gives itemName's text,
 * then "【Y】", a blank line, then "■ " plus the summary label and "：", then "s".
 */
fun buildCopyText(item: JSONObject): String {
    var sb = StringBuilder()
    sb.append(itemName(item)).append("\n")
    // "category" wins over "_cat"; when both are empty, the bracketed category line is omitted but
    // the blank separator line is still written.
    var cat: String = item.optString("category")
    if (cat.isEmpty()) {
        cat = item.optString("_cat")
    }
    if (!cat.isEmpty()) {
        sb.append("【").append(cat).append("】\n")
    }
    sb.append("\n")
    var keys = item.keys()
    while (keys.hasNext()) {
        var k: String = keys.next()
        if (SKIP_FIELDS.contains(k)) {
            continue
        }
        var v: Any? = item.opt(k)
        var label: String = FIELD_LABELS[k] ?: k
        if (v is String) {
            if ((v as String).isNotEmpty()) {
                sb.append("■ ").append(label).append("：\n").append(v as String).append("\n\n")
            }
        } else if (v is Number || v is Boolean) {
            // Numbers and booleans are included here, although renderSubFields shows nothing for
            // them.
            sb.append("■ ").append(label).append("：\n").append(v.toString()).append("\n\n")
        } else if (v is JSONArray) {
            var arr: JSONArray = v as JSONArray
            if (arr.length() > 0) {
                sb.append("■ ").append(label).append("：\n")
                var i = 0
                while (i < arr.length()) {
                    var elem: Any? = arr.opt(i)
                    if (elem is String) {
                        if ((elem as String).isNotEmpty()) {
                            sb.append("  • ").append(elem as String).append("\n")
                        }
                    } else if (elem is JSONObject) {
                        // Array elements that are objects are flattened to a single level. Their
                        // bullet line comes first, then each non-empty string field appears
                        // indented as "label：value". Nested arrays, objects and non-string values
                        // inside them are left out. Only name and title are excluded here, not the
                        // rest of SKIP_FIELDS.
                        var o: JSONObject = elem as JSONObject
                        var n: String = o.optString("name")
                        if (n.isEmpty()) {
                            n = o.optString("title")
                        }
                        if (!n.isEmpty()) {
                            sb.append("  • ").append(n).append("\n")
                        }
                        var subKeys = o.keys()
                        while (subKeys.hasNext()) {
                            var sk: String = subKeys.next()
                            if (sk == "name" || sk == "title") {
                                continue
                            }
                            var sv: Any? = o.opt(sk)
                            if (sv is String) {
                                if ((sv as String).isNotEmpty()) {
                                    sb.append("    ")
                                    sb.append(FIELD_LABELS[sk] ?: sk).append("：")
                                    sb.append(sv as String).append("\n")
                                }
                            }
                        }
                    }
                    i++
                }
                sb.append("\n")
            }
        } else if (v is JSONObject) {
            sb.append("■ ").append(label).append("：\n")
            // An object-valued field contributes only its non-empty string entries as bullets, and
            // SKIP_FIELDS is not applied at this level. The heading is written even if no entry
            // qualifies.
            var h: JSONObject = v as JSONObject
            var hKeys = h.keys()
            while (hKeys.hasNext()) {
                var hk: String = hKeys.next()
                var hv: Any? = h.opt(hk)
                if (hv is String) {
                    if ((hv as String).isNotEmpty()) {
                        sb.append("  • ").append(FIELD_LABELS[hk] ?: hk).append("：").append(hv as String).append("\n")
                    }
                }
            }
            sb.append("\n")
        }
    }
    // The trim removes the "\n\n" left after the last section, as well as any other leading or
    // trailing whitespace.
    return sb.toString().trim()
}
