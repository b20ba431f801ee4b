/*
 * Builds the profile tab as one scrolling Compose list: stat cards, license status, favorites
 * grouped by module, up to five recent items, tool entries, backup entries and module shortcuts.
 * The favorites and history lists live in remembered state holders read from Favorites and
 * RecentItems. Each action that changes stored data reads the list back into its holder, so counts
 * and rows recompose to match storage. Two dialogs, font size and clear-all, are shown through
 * boolean state. StatCard, SectionHeader and ListItemWithAction are the shared row builders the
 * list is made of.
 */
package com.dalrara.helper

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProfileScreen(
    context: Context,
    onOpenModule: (ModuleDef) -> Unit,
    onOpenRecent: (RecentItems.Recent) -> Unit,
    onShowActivate: () -> Unit = {},
    onOpenExportManager: () -> Unit = {}
) {
    // Kept as MutableState objects rather than delegated vars so they can be handed to
    // ClearAllDataAction, which receives the holders themselves.
    val favs = remember { mutableStateOf(Favorites.getAll(context)) }
    val recent = remember { mutableStateOf(RecentItems.getAll(context)) }
    // Mirrors the stored scale; each dialog choice writes both this state and FontSize, so the
    // font row's percentage updates at once.
    var fontScale by remember { mutableStateOf(FontSize.getScale(context)) }
    var showFontDialog by remember { mutableStateOf(false) }
    // Held as an object for ClearAllDataAction, while showClearAllDialog delegates to the same
    // state, so either writer opens or closes the dialog.
    val clearAllDialogState = remember { mutableStateOf(false) }
    var showClearAllDialog by clearAllDialogState
    // Not remembered, so both values are read from LicenseManager again on every recomposition.
    val isLicensed = LicenseManager.isLicensed(context)
    val expire = LicenseManager.getExpire(context)

    // Keyed on Unit, so it runs once when the screen enters composition and reloads both lists
    // over the values captured by remember.
    LaunchedEffect(Unit) {
        favs.value = Favorites.getAll(context)
        recent.value = RecentItems.getAll(context)
    }

    if (showFontDialog) {
        AlertDialog(
            onDismissRequest = { showFontDialog = false },
            confirmButton = { TextButton(onClick = { showFontDialog = false }) { Text("关闭") } },
            title = { Text("字体大小", fontWeight = FontWeight.Bold) },
            text = {
                Column {
                    // Four fixed presets. Selection compares floats exactly, so a stored scale
                    // such as 1.2f matches no radio button.
                    listOf(0.9f to "小", 1.0f to "标准", 1.15f to "大", 1.3f to "特大").forEach { (value, label) ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                            fontScale = value; FontSize.setScale(context, value)
                        }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = fontScale == value, onClick = { fontScale = value; FontSize.setScale(context, value) }, colors = RadioButtonDefaults.colors(selectedColor = Color(0xFF1A5276)))
                            Spacer(Modifier.width(8.dp))
                            // Each label previews its own size, e.g. the 1.15f entry is drawn at
                            // 14 × 1.15 = 16.1 sp.
                            Text(label, fontSize = (14 * value).sp, fontWeight = FontWeight.Medium)
                        }
                    }
                }
            }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF4F6F9))
    ) {
        item { Text("我的", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222), modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)) }

        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Counts are full list sizes, while the history section below shows at most five
                // rows.
                StatCard("收藏", favs.value.size, Color(0xFF0D47A1))
                StatCard("历史", recent.value.size, Color(0xFF0D47A1))
            }
        }

        // Clicking does something only when unlicensed, routing to onShowActivate. When licensed,
        // the handler is an empty lambda.
        item {
            ListItemWithAction(
                title = if (isLicensed) "已激活 · $expire" else "软件未激活",
                subtitle = if (isLicensed) "有效期内可使用全部功能" else "点击激活后【使用导出登录】",
                icon = Icons.Default.CheckCircle,
                iconColor = if (isLicensed) Color(0xFF2E7D32) else Color(0xFFE65100),
                onClick = if (!isLicensed) onShowActivate else { { } },
                action = {}
            )
        }

        item { ListItemWithAction("使用指南", "基本操作、高级功能、备份恢复", Icons.Default.MenuBook, Color(0xFF00838F), {
            Toast.makeText(context, "基本操作、高级功能、备份恢复", Toast.LENGTH_LONG).show()
        }) {} }

        if (favs.value.isNotEmpty()) {
            item { SectionHeader("我的收藏", "${favs.value.size} 条", {}) }
            // Favorites grouped by the module they belong to
            for ((moduleName, group) in favs.value.groupBy { it.moduleName }) {
                item { Text("$moduleName · ${group.size}", fontSize = 12.sp, color = Color(0xFF999999), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
                items(group) { fav ->
                    ListItemWithAction(fav.itemName, fav.moduleName, Icons.Default.Star, Color(0xFFF9A825), { onOpenRecent(RecentItems.Recent(fav.moduleId, fav.moduleName, fav.itemName)) }) {
                        // The list is reloaded from storage after removal, not edited in place, so
                        // the rows and the stat count stay equal to what is stored.
                        IconButton(onClick = { Favorites.remove(context, fav.moduleId, fav.itemName); favs.value = Favorites.getAll(context) }) {
                            Icon(Icons.Default.Delete, null, Modifier.size(18.dp), Color(0xFFBDBDBD))
                        }
                    }
                }
            }
        }

        if (recent.value.isNotEmpty()) {
            item {
                // This is the only header whose action is used, because SectionHeader shows its
                // clear button only for this title.
                SectionHeader("最近浏览", "${recent.value.size} 条") {
                    RecentItems.clear(context); recent.value = RecentItems.getAll(context)
                }
            }
            // Only the first five entries get rows, but the header shows the full count, e.g.
            // twelve stored items give "12 条" over five rows.
            items(recent.value.take(5)) { r ->
                ListItemWithAction(r.itemName, r.moduleName, Icons.Default.History, Color(0xFF1565C0), { onOpenRecent(r) }) {}
            }
        }

        item { SectionHeader("快速工具", "", {}) }
        // ── 字体大小 ──
        item { ListItemWithAction("字体大小", "当前：${(fontScale * 100).toInt()}%", Icons.Default.FormatSize, Color(0xFF6A1B9A), { showFontDialog = true }) {} }
        // The caller's export callback is used directly as the click handler.
        item { ListItemWithAction("导出病例与资料", "导出填空病例与自定义资料为文本", Icons.Default.FileUpload, Color(0xFF2E7D32), onOpenExportManager) {} }

        item {
            // Clears history only; favorites stay untouched.
            ListItemWithAction("清空浏览历史", "仅清空最近浏览记录", Icons.Default.DeleteSweep, Color(0xFF1565C0), {
                RecentItems.clear(context); recent.value = RecentItems.getAll(context)
            }) {}
        }
        item {
            // Only opens the confirmation dialog; the stored data is unchanged until the user
            // confirms.
            ListItemWithAction("清空全部数据", "清空浏览历史和收藏", Icons.Default.DeleteForever, Color(0xFFC62828), { showClearAllDialog = true }) {}
        }

        item { SectionHeader("关于", "", {}) }
        item { ListItemWithAction("关于应用", "版本信息、开发者、使用协议", Icons.Default.Info, Color(0xFF6A1B9A), { }) {} }

        item { SectionHeader("数据安全", "", {}) }
        item { ListItemWithAction("数据备份", "导出收藏与浏览记录", Icons.Default.CloudUpload, Color(0xFF2E7D32), {
            Toast.makeText(context, "备份中...", Toast.LENGTH_SHORT).show()
            // The backup counts as done whenever DataBackup.export returns non-null, and as failed
            // on null. The "备份中" toast is queued before export runs in this same click handler.
            val f = DataBackup.export(context); if (f != null) Toast.makeText(context, "备份完成", Toast.LENGTH_LONG).show() else Toast.makeText(context, "备份失败", Toast.LENGTH_LONG).show()
        }) {} }
        item { ListItemWithAction("数据恢复", "从备份文件恢复病例和收藏", Icons.Default.CloudDownload, Color(0xFFE65100), {
            Toast.makeText(context, "恢复功能需要文件管理器配合", Toast.LENGTH_LONG).show()
        }) {} }

        item { SectionHeader("应用模块", "快速入口", {}) }
        // One card per Modules.all() entry, tinted with Color(m.color) and using the icon
        // ModuleIcons.of gives for the module id. A tap passes the whole ModuleDef to
        // onOpenModule.
        items(Modules.all()) { m ->
            Surface(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp).clickable { onOpenModule(m) }, shape = RoundedCornerShape(10.dp), color = Color.White, shadowElevation = 0.5.dp) {
                Row(Modifier.padding(12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Row(Modifier.weight(1f), Arrangement.Start, Alignment.CenterVertically) {
                        // Same badge pattern as ListItemWithAction: the module color at 10% alpha
                        // behind the full-color icon.
                        Box(Modifier.size(36.dp).background(Color(m.color).copy(alpha = 0.1f), RoundedCornerShape(10.dp)), Alignment.Center) { Icon(ModuleIcons.of(m.id), null, Modifier.size(20.dp), tint = Color(m.color)) }
                        Spacer(Modifier.width(10.dp))
                        Text(m.name, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF1A1A2E))
                    }
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), Color(0xFFBDBDBD))
                }
            }
        }

        // Leaves 48 dp of empty space after the last card.
        item { Spacer(Modifier.height(48.dp)) }
    }

    // ── 一键清空全部对话框 ──
    if (showClearAllDialog) {
        // ClearAllDataAction is called while this dialog composes, and its return value becomes
        // onClick. It receives both list holders and the dialog state.
        AlertDialog(
            onDismissRequest = { showClearAllDialog = false },
            confirmButton = {
                TextButton(onClick = ClearAllDataAction(context, favs, recent, clearAllDialogState)) { Text("确认清空", color = Color(0xFFC62828)) }
            },
            dismissButton = {
                TextButton(onClick = { showClearAllDialog = false }) { Text("取消") }
            },
            title = { Text("一键清空全部", fontWeight = FontWeight.Bold) },
            text = { Text("将清空浏览历史和所有收藏！此操作不可恢复，是否继续？") }
        )
    }
}

/**
 * Needs a RowScope receiver for weight(1f), so the two cards in the stats row split its width
 * equally whatever their counts.
 */
@Composable
internal fun RowScope.StatCard(label: String, count: Int, color: Color) {
    Surface(Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp), color = Color.White, shadowElevation = 1.dp) {
        Column(Modifier.padding(vertical = 14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(count.toString(), fontSize = 22.sp, fontWeight = FontWeight.Bold, color = color)
            Spacer(Modifier.height(2.dp))
            Text(label, fontSize = 11.sp, color = Color(0xFF888888))
        }
    }
}

@Composable
internal fun SectionHeader(title: String, subtitle: String, onAction: () -> Unit) {
    // Horizontal padding comes before the vertical padding. The extra top space separates each
    // section from the cards above it.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 18.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        // An empty subtitle draws neither the spacer nor the text, which is how the tool, about
        // and data headers show a title alone.
        if (subtitle.isNotEmpty()) { Spacer(Modifier.width(6.dp)); Text(subtitle, fontSize = 11.sp, color = Color(0xFF999999)) }
        // The weighted spacer pushes the optional clear button to the right edge.
        Spacer(Modifier.weight(1f))
        // The button depends on the title text, not on onAction, so actions passed with any other
        // title are never called.
        if (title.contains("最近浏览")) {
            TextButton(onClick = onAction) { Text("清空", fontSize = 12.sp, color = Color(0xFF1565C0)) }
        }
    }
}

@Composable
internal fun ListItemWithAction(title: String, subtitle: String, icon: ImageVector, iconColor: Color, onClick: () -> Unit, action: @Composable () -> Unit) {
    Surface(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp).clickable { onClick() },
        shape = RoundedCornerShape(10.dp), color = Color.White, shadowElevation = 0.5.dp) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 11.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).background(iconColor.copy(alpha = 0.1f), RoundedCornerShape(10.dp)), Alignment.Center) {
                Icon(icon, null, Modifier.size(20.dp), tint = iconColor)
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text whatever width the badge, action and chevron leave, so
            // long titles are cut with an ellipsis instead of pushing the action off the row.
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(0xFF222222), maxLines = 1, overflow = TextOverflow.Ellipsis)
                // With an empty subtitle the second line is omitted and the card shrinks to a
                // single text line.
                if (subtitle.isNotEmpty()) Text(subtitle, fontSize = 11.sp, color = Color(0xFF999999), maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 1.dp))
            }
            // Drawn between the text and the chevron. Callers with nothing to add pass an empty
            // lambda.
            action()
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), Color(0xFFCCCCCC))
        }
    }
}
