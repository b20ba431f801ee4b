/*
 * Shows one JSON entry as a detail screen: a coloured header with the entry's name, its category
 * and buttons to favourite, copy, share and export, above a scrolling list of the entry's fields
 * drawn as collapsible cards. Each field key is turned into a Chinese label through FIELD_LABELS,
 * ordered by FIELD_PRIORITY and given an icon from FIELD_ICONS. Fields whose resolved label falls
 * in KEY_FIELD_LABELS get an orange tint and badge. GenericDetailScreen owns the favourite flag
 * and the export-dialog flag, and it hands the dialog flag to each dialog action. renderFields
 * walks the JSON keys, picks an order and an initial expanded state, then sends each value to a
 * card composable chosen by its runtime type.
 */
package com.dalrara.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.ReportProblem
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.json.JSONArray
import org.json.JSONObject

// 字段英文 key → 中文 label 映射表
internal val FIELD_LABELS = mapOf(
    "name" to "名称",
    "category" to "分类",
    "summary" to "概述",
    "symptoms" to "症状",
    "diagnosis" to "诊断要点",
    "infusion" to "输液方案",
    "oral_medication" to "口服用药",
    "common_causes" to "常见原因",
    "differential" to "鉴别诊断",
    "red_flags" to "红旗征象",
    "treatment" to "治疗",
    "management" to "处理",
    "content" to "内容",
    "description" to "说明",
    "formula" to "公式",
    "params" to "参数",
    "unit" to "单位",
    "ref_range" to "参考范围",
    "cases" to "病例模板",
    "case_name" to "病例",
    "templates" to "模板内容",
    "indication" to "适应证",
    "contraindication" to "禁忌证",
    "steps" to "操作步骤",
    "notes" to "注意事项",
    "method" to "方法",
    "dose" to "剂量",
    "observe" to "观察",
    "concentration" to "浓度",
    "detail" to "详情",
    "code" to "编码",
    "warning" to "警示",
    "emergency" to "紧急处理",
    "prevention" to "预防",
    "drugs" to "用药",
    "categories" to "分类",
    "examples" to "示例",
    "definition" to "定义",
    "clinical_significance" to "临床意义",
    "reference_range" to "参考范围",
    "value" to "数值",
    "abbr" to "缩写",
    "full" to "全称",
    "source" to "来源",
    "tips" to "提示",
    "faq" to "常见问题",
    "grade" to "分级",
    "principle" to "原则",
    "purpose" to "目的",
    "spec" to "规格",
    "pinyin" to "拼音",
    // ─── 补充映射（字段显示中文） ───
    "adverse" to "不良反应",
    "adverse_effects" to "不良反应",
    "side_effect" to "副作用",
    "side_effects" to "不良反应",
    "interaction" to "药物相互作用",
    "drug_interactions" to "药物相互作用",
    "pharmacology" to "药理作用",
    "pharmacokinetics" to "药代动力学",
    "special_population" to "特殊人群用药",
    "special_populations" to "特殊人群用药",
    "dosage" to "用法用量",
    "specification" to "规格",
    "manufacturer" to "生产厂家",
    "approval_no" to "批准文号",
    "contraindications" to "禁忌证",
    "dosage_adjustment" to "剂量调整",
    "mechanism" to "作用机制",
    "scope" to "适用范围",
    "staging" to "分期与危险分层",
    "key_points" to "核心要点",
    "drug_recommendations" to "药物推荐",
    "non_pharmacological" to "非药物治疗",
    "monitoring" to "监测与随访",
    "references" to "参考文献",
    "complications" to "并发症",
    "prognosis" to "预后",
    "epidemiology" to "流行病学",
    "etiology" to "病因",
    "pathophysiology" to "病理生理",
    "classification" to "分类",
    "diagnosis_criteria" to "诊断标准",
    "treatment_goals" to "治疗目标",
    "first_line" to "一线治疗",
    "second_line" to "二线治疗",
    "patient_education" to "患者教育",
    "follow_up" to "随访",
    "complications_management" to "并发症处理",
    "risk_factors" to "危险因素",
    "clinical_manifestations" to "临床表现",
    "investigations" to "辅助检查",
    "management_plan" to "处理方案",
    "general_measures" to "一般治疗",
    "surgical" to "手术治疗",
    "clinical_manifestation" to "临床表现",
    "diagnostic_criteria" to "诊断标准",
    "examination" to "检查",
    "lab" to "实验室检查",
    "tests" to "检查",
    "iv_medication" to "静脉用药",
    "medication" to "药物治疗",
    "care" to "护理",
    "first_aid" to "急救",
    "presentation" to "临床表现",
    "chief_complaint" to "主诉",
    "present_illness" to "现病史",
    "past_history" to "既往史",
    "personal_history" to "个人史",
    "family_history" to "家族史",
    "physical_exam" to "体格检查",
    "auxiliary_exam" to "辅助检查",
    "treatment_plan" to "治疗方案",
    "recommended_tests" to "推荐检查",
    "alias" to "别名",
    "icd_code" to "ICD编码",
    "incidence" to "发病率",
    "mortality" to "死亡率",
    "prevention_measures" to "预防措施",
)

// 要跳过的字段（已单独展示或不需要渲染）
private val SKIP_FIELDS = setOf("name", "category", "id", "_cat", "pinyin", "index")

// 字段渲染优先级（越小越靠前）
private val FIELD_PRIORITY = mapOf(
    "summary" to 0, "definition" to 0, "symptoms" to 1, "clinical_manifestation" to 1,
    "presentation" to 1, "diagnosis" to 2, "diagnostic_criteria" to 2, "differential" to 2,
    "examination" to 3, "lab" to 3, "tests" to 3, "treatment" to 4, "principle" to 4,
    "infusion" to 5, "iv_medication" to 5, "oral_medication" to 6, "drugs" to 6,
    "medication" to 6, "management" to 7, "care" to 7, "emergency" to 8, "first_aid" to 8,
    "prevention" to 9, "notes" to 10, "warning" to 10, "contraindication" to 10,
    "complications" to 11, "prognosis" to 11, "content" to 12, "description" to 12,
    "detail" to 12, "indication" to 13, "dose" to 13, "steps" to 13, "formula" to 13,
)

// 字段图标映射
private val FIELD_ICONS: Map<String, ImageVector> = mapOf(
    "summary" to Icons.Default.Info,
    "definition" to Icons.Default.Info,
    "symptoms" to Icons.Default.ReportProblem,
    "clinical_manifestation" to Icons.Default.ReportProblem,
    "diagnosis" to Icons.Default.Search,
    "diagnostic_criteria" to Icons.Default.Search,
    "differential" to Icons.Default.SwapHoriz,
    "examination" to Icons.Default.Search,
    "lab" to Icons.Default.Search,
    "treatment" to Icons.Default.Favorite,
    "principle" to Icons.Default.Favorite,
    "infusion" to Icons.Default.MedicalServices,
    "iv_medication" to Icons.Default.MedicalServices,
    "oral_medication" to Icons.Default.MedicalServices,
    "drugs" to Icons.Default.MedicalServices,
    "medication" to Icons.Default.MedicalServices,
    "management" to Icons.Default.Build,
    "care" to Icons.Default.Build,
    "emergency" to Icons.Default.Warning,
    "first_aid" to Icons.Default.Warning,
    "prevention" to Icons.Default.Lock,
    "notes" to Icons.Default.Article,
    "warning" to Icons.Default.Warning,
    "contraindication" to Icons.Default.Block,
    "indication" to Icons.Default.CheckCircle,
    "dose" to Icons.Default.MedicalServices,
    "steps" to Icons.Default.FormatListNumbered,
    "formula" to Icons.Default.Calculate,
)

// 警示类字段（红旗征象、警示、禁忌证、紧急处理）：加「重点」标记
private val KEY_FIELD_LABELS = listOf("red_flags", "warning", "contraindication", "contraindications", "emergency")
    .mapNotNull { FIELD_LABELS[it] }.toSet()

/**
 * The check runs on the resolved label, not the raw key, so "contraindication" and
 * "contraindications" both count because both map to 禁忌证. KEY_FIELD_LABELS therefore holds four
 * distinct labels. A key missing from FIELD_LABELS keeps its raw name as its label and only
 * matches if that name equals one of these Chinese labels.
 */
internal fun isKeyField(label: String): Boolean = label in KEY_FIELD_LABELS

/**
 * 通用条目详情：分类、操作（收藏 / 复制 / 分享 / 导出）与全部字段。
 */
@Composable
fun GenericDetailScreen(name: String, item: JSONObject, onBack: () -> Unit, accent: Color, moduleId: String, moduleName: String) {
    val ctx = LocalContext.current
    // The remember is keyed on moduleId and name, so showing a different entry re-reads Favorites.
    // For the same entry the flag survives recomposition and changes only through the star button
    // below.
    var isFav by remember(moduleId, name) { mutableStateOf(Favorites.isFav(ctx, moduleId, name)) }
    // This is kept as a MutableState object rather than a delegated var because the dialog actions
    // receive the state itself and can write to it.
    val showExportDialogState = remember { mutableStateOf(false) }
    // org.json's optString gives "" for a missing key, so this falls back to "_cat" when
    // "category" is absent or empty. Both keys are in SKIP_FIELDS, so the category appears only in
    // the header and never as a card.
    val category = item.optString("category").ifEmpty { item.optString("_cat") }

    // The dialog exists only while the flag is true. It has no confirm button. Tapping outside and
    // pressing Cancel both go through CloseExportDialogAction.
    if (showExportDialogState.value) {
        AlertDialog(
            onDismissRequest = CloseExportDialogAction(showExportDialogState),
            title = { ExportDialogTitle() },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each export option gets the whole item, the context, the entry name and the
                    // dialog state. PrintAction takes its arguments in a different order (item,
                    // name, ctx), so keep that order when editing the calls.
                    OutlinedButton(onClick = ExportTxtAction(item, ctx, name, showExportDialogState), modifier = Modifier.fillMaxWidth()) { TxtButtonContent(this) }
                    OutlinedButton(onClick = ExportWordAction(item, ctx, name, showExportDialogState), modifier = Modifier.fillMaxWidth()) { WordButtonContent(this) }
                    OutlinedButton(onClick = PrintAction(item, name, ctx, showExportDialogState), modifier = Modifier.fillMaxWidth()) { PrintButtonContent(this) }
                }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = CloseExportDialogAction(showExportDialogState)) { CancelButtonText(this) }
            }
        )
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().background(accent).padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title column take all the width left over, so the four icon
            // buttons stay at full size at the right edge and a long name wraps instead.
            Column(Modifier.weight(1f)) {
                Text(name, color = Color.White, fontSize = scaledSp(18), fontWeight = FontWeight.Bold)
                // When neither category key yields text, the second line is left out completely
                // rather than drawn empty.
                if (category.isNotEmpty()) Text(category, color = Color.White.copy(alpha = 0.8f), fontSize = scaledSp(12))
            }
            // Favorites.toggle returns the new state. That result is stored in isFav, which picks
            // both the toast text and the filled or outlined star, so the UI always follows what
            // toggle reported.
            IconButton(onClick = {
                isFav = Favorites.toggle(ctx, moduleId, moduleName, name)
                Toast.makeText(ctx, if (isFav) "已收藏" else "已取消收藏", Toast.LENGTH_SHORT).show()
            }) { Icon(if (isFav) Icons.Default.Star else Icons.Default.StarBorder, if (isFav) "取消收藏" else "收藏", Modifier.size(22.dp), Color.White) }
            // Copy and share both rebuild the text from buildCopyText(item) on every click. The
            // entry name is used as the clip label and as the share subject.
            IconButton(onClick = { copyText(ctx, name, buildCopyText(item)) }) { Icon(Icons.Default.ContentCopy, "复制", Modifier.size(20.dp), Color.White) }
            IconButton(onClick = { shareText(ctx, name, buildCopyText(item)) }) { ComposableSingletons_DetailScreenKt.shareIcon(currentComposer, 0) }
            IconButton(onClick = { showExportDialogState.value = true }) { ComposableSingletons_DetailScreenKt.exportIcon(currentComposer, 0) }
        }
        // Only this body scrolls, so the header stays fixed. The 40 dp spacer leaves blank room
        // below the last card.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            renderFields(item, accent)
            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * Puts a plain-text clip labelled with the entry name on the system clipboard, replacing the
 * previous primary clip, then confirms with a short toast.
 */
private fun copyText(ctx: Context, label: String, text: String) {
    val cb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cb.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(ctx, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
}

/**
 * Builds an ACTION_SEND plain-text intent and wraps it in a chooser titled 分享, so the user picks
 * the target app each time. It is started from whichever Context the caller passed in.
 */
private fun shareText(ctx: Context, title: String, text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    ctx.startActivity(Intent.createChooser(send, "分享"))
}

// 可折叠的文本字段
@Composable
internal fun CollapsibleField(label: String, text: String, accent: Color, defaultExpanded: Boolean, icon: ImageVector? = null) {
    // Keyed on defaultExpanded: if a recomposition passes a different default, for example because
    // the field's position changed, the user's manual toggle is thrown away and the card resets.
    // The state is held as a MutableState so ToggleFieldAction can flip it, and `expanded` reads
    // it through the delegate.
    val expandedState = remember(defaultExpanded) { mutableStateOf(defaultExpanded) }
    val expanded by expandedState
    // Key fields switch the tint to orange and the card background to a pale orange. Other fields
    // use the module accent on white.
    val isKey = isKeyField(label)
    val tint = if (isKey) Color(0xFFE67E22) else accent

    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isKey) Color(0xFFFFF3E0) else Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // animateContentSize animates the height change when the body below is added or removed.
        Column(Modifier.animateContentSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple(ToggleFieldAction(expandedState))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no icon, a 4×18 dp rounded bar in the same tint takes its place, so labels
                // line up whether or not the field has an icon.
                if (icon != null) Icon(icon, null, Modifier.size(18.dp), tint)
                else Box(Modifier.size(width = 4.dp, height = 18.dp).background(tint, RoundedCornerShape(2.dp)))
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the label the remaining width and pushes the badge and the
                // arrow to the right end.
                Text(label, fontSize = scaledSp(14), fontWeight = FontWeight.Bold, color = tint, modifier = Modifier.weight(1f))
                if (isKey) {
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFFE67E22)) { KeyFieldBadge() }
                    Spacer(Modifier.width(8.dp))
                }
                // The arrow turns 180° while expanded, so it points up for an open card and down
                // for a closed one.
                Icon(Icons.Default.KeyboardArrowDown, null, Modifier.size(20.dp).rotate(if (expanded) 180f else 0f), Color(0xFFAAAAAA))
            }
            // The divider and the body text are composed only while expanded. A collapsed card
            // costs just the header row.
            if (expanded) {
                HorizontalDivider(color = Color(0xFFF0F0F0))
                Text(text, modifier = Modifier.padding(14.dp), fontSize = scaledSp(14), color = Color(0xFF333333), lineHeight = scaledSp(22))
            }
        }
    }
}

// =========================================================================
// GENERIC JSON FIELD RENDERER — with collapsible sections
// =========================================================================

/**
 * Renders all fields of a JSON object with automatic label resolution,
 * leaving out the keys in SKIP_FIELDS.
 *
 * Sorts fields by priority.
 * The first 3 fields and fields with priority below 7 start expanded; the rest start collapsed.
 */
@Composable
private fun renderFields(item: JSONObject, accent: Color) {
    // Keys are collected in the order the JSONObject iterator gives them, leaving out SKIP_FIELDS.
    // That order is the tie-breaker for the sort below.
    val keys = ArrayList<String>()
    val iter = item.keys()
    while (iter.hasNext()) {
        val key = iter.next()
        if (!SKIP_FIELDS.contains(key)) keys.add(key)
    }

    // Sort by priority
    if (keys.size > 1) {
        // sortBy is stable, so keys with the same priority, including every unlisted key (all 99),
        // keep their iteration order. For example, unlisted keys "abc" then "xyz" stay in that
        // order after every listed key.
        keys.sortBy { FIELD_PRIORITY[it] ?: 99 }
    }

    keys.forEachIndexed { index, key ->
        val value = item.opt(key)
        // Keys not in FIELD_LABELS are shown under their raw JSON key name.
        val label = FIELD_LABELS[key] ?: key
        val priority = FIELD_PRIORITY[key] ?: 99

        // Expand the first 3 fields and any field with priority below 7, collapse the rest
        val defaultExpanded = !(index >= 3 && priority >= 7)
        val icon = FIELD_ICONS[key]

        // Dispatch is by runtime type. Empty strings are dropped. Numbers and booleans are shown
        // through toString. Any other value, such as JSONObject.NULL, draws nothing, while still
        // using up an index for the expansion rule.
        when (value) {
            is String -> if (value.isNotEmpty()) {
                CollapsibleField(label, value, accent, defaultExpanded, icon)
            }
            is JSONArray -> {
                // Arrays get no icon argument, even when FIELD_ICONS has one for the key, and they
                // pass autoCollapse = false.
                CollapsibleArrayField(label, value, accent, defaultExpanded, autoCollapse = false)
            }
            is JSONObject -> {
                // Nested objects get the same label, expanded default and icon as text fields. How
                // their inner keys are drawn is up to CollapsibleObjectField.
                CollapsibleObjectField(label, value, accent, defaultExpanded, icon)
            }
            is Number, is Boolean -> CollapsibleField(label, value.toString(), accent, defaultExpanded, icon)
            else -> {}
        }
    }
}
