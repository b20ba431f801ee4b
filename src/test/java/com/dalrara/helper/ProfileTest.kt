/*
 * Tests the 我的 screen and the stores behind it. It covers favourites grouped by module, and recent
 * items that open their details and can be removed. It also covers backup, clearing all data, the
 * export file manager, and the rules of Favorites, RecentItems, DataBackup and ModuleUsage. The UI
 * tests seed the stores before launch, and Robolectric gives each test a fresh application, so
 * counts start from zero.
 */
package com.dalrara.helper

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun profileListsFavouritesAndHistoryOpensThemAndDeletes() = runUi {
        Favorites.add(app, "diseases", "临床医嘱", "高血压")
        Favorites.add(app, "drugs", "药品速查", "阿司匹林")
        RecentItems.add(app, "labs", "检验检查", "血钾")
        val main = launch(MainActivity::class.java)
        click("我的")
        // Favourites are grouped under headings of the form module name · count.
        waitForText("临床医嘱 · 1")
        onNodeWithText("药品速查 · 1").assertExists()
        onNodeWithText("2").assertExists()   // favourites count
        click("高血压")
        waitForText("诊断要点")
        // Two backs return from the detail to the profile.
        back(main); back(main)
        waitForText("最近浏览")
        // Opening a favourite records it as the newest recent item.
        assertEquals("高血压", RecentItems.getAll(app).first().itemName)
        click("血钾")
        // A labs item shows the reference range card.
        waitForText("参考范围")
        back(main); back(main)
        // The clickable node within the 阿司匹林 row is its remove control, as the deletion that
        // follows shows.
        onNode(hasClickAction() and hasAnyAncestor(hasText("阿司匹林"))).performClick()
        waitUntil("deleted", 5_000) { onAllNodesWithText("阿司匹林").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("高血压"), Favorites.getAll(app).map { it.itemName })
        // 清空 here clears recent history only, so the favourite stays.
        click("清空")
        waitUntil("history cleared", 5_000) { onAllNodesWithText("最近浏览").fetchSemanticsNodes().isEmpty() }
        assertTrue(RecentItems.getAll(app).isEmpty())
        // 急救流程 lies below the fold, so it is scrolled into view first.
        scrollTo("急救流程")
        click("急救流程")
        waitForText("过敏性休克抢救")
    }

    @Test
    fun profileBacksUpClearsEverythingAndOpensTheExportManager() = runUi {
        Favorites.add(app, "diseases", "临床医嘱", "高血压")
        RecentItems.add(app, "labs", "检验检查", "血钾")
        SearchHistory.add(app, "胸痛")
        ModuleUsage.record(app, "labs")
        launch(MainActivity::class.java)
        click("我的")
        scrollTo("数据备份")
        click("数据备份")
        // Backup writes a backup_ file into the export folder and confirms with a toast.
        waitUntil("backup", 5_000) { ShadowToast.getTextOfLatestToast() == "备份完成" }
        assertTrue(ExportUtil.listExported(app).single().name.startsWith("backup_"))
        scrollTo("清空浏览历史")
        // 清空浏览历史 clears recent items at once, with no confirmation step.
        click("清空浏览历史")
        waitForIdle()
        assertTrue(RecentItems.getAll(app).isEmpty())
        click("清空全部数据")
        // 清空全部数据 needs the confirm button, after which favourites, search history and module usage
        // are cleared.
        click("确认清空")
        waitUntil("cleared", 5_000) { Favorites.getAll(app).isEmpty() }
        assertTrue(SearchHistory.getAll(app).isEmpty())
        assertTrue(ModuleUsage.getTopModules(app).isEmpty())
        scrollTo("导出病例与资料")
        click("导出病例与资料")
        waitForText("导出文件管理")
        // The backup file survives clearing data, so the manager lists one file.
        waitForText("共 1 个文件")
    }

    @Test
    fun exportManagerListsOpensSharesDeletesAndRefreshes() = runUi {
        val txt = ExportUtil.exportText(app, "高血压", "正文")!!
        ExportUtil.exportDoc(app, "冠心病", "心血管", "正文")
        val main = launch(MainActivity::class.java)
        click("我的")
        scrollTo("导出病例与资料")
        click("导出病例与资料")
        waitForText("共 2 个文件")
        onNodeWithText("高血压.txt").assertExists()
        // Each file line shows its size and then a separator, so the 6-byte text file reads 6 B.
        waitForText("B · ", substring = true)
        click("高血压.txt")
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Tapping a file views its own Uri with the .txt file's MIME type.
        assertEquals(txt, view.data)
        assertEquals("text/plain", view.type)
        click("分享")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The row's 删除 opens a confirmation whose own 删除 must be picked within the dialog, since
        // both buttons carry the same text.
        click("删除")
        waitForText("删除导出文件")
        onNode(hasText("删除") and hasAnyAncestor(isDialog())).performClick()
        waitForText("共 1 个文件")
        assertEquals(1, ExportUtil.listExported(app).size)
        ExportUtil.exportText(app, "哮喘", "正文")
        // A file exported outside the screen appears only after 刷新.
        click("刷新")
        waitForText("共 2 个文件")
        ExportUtil.listExported(app).forEach { ExportUtil.deleteFile(app, it.uri) }
        click("刷新")
        // With every file deleted, the manager shows its empty message.
        waitForText("暂无导出文件")
        back(main)
        // Back from the manager returns to the profile.
        waitForText("应用模块", substring = true)
    }

    @Test
    fun favouritesToggleWithoutDuplicatesAndRemove() {
        // toggle returns true when it adds an item, and a later add skips the existing pair.
        assertTrue(Favorites.toggle(app, "drugs", "药品速查", "阿司匹林"))
        Favorites.add(app, "drugs", "药品速查", "阿司匹林")
        // The same name under another module counts as a separate favourite.
        Favorites.add(app, "antibiotics", "抗生素速查", "阿司匹林")
        assertEquals(2, Favorites.getAll(app).size)
        // A second toggle removes the item and returns false.
        assertFalse(Favorites.toggle(app, "drugs", "药品速查", "阿司匹林"))
        assertFalse(Favorites.isFav(app, "drugs", "阿司匹林"))
        Favorites.remove(app, "antibiotics", "阿司匹林")
        assertTrue(Favorites.getAll(app).isEmpty())
    }

    @Test
    fun recentItemsAreNewestFirstWithoutDuplicatesAndAtMostTwenty() {
        RecentItems.add(app, "labs", "检验检查", "血钾")
        RecentItems.add(app, "labs", "检验检查", "血钠")
        // Re-adding 血钾 moves it to the front without creating a duplicate.
        RecentItems.add(app, "labs", "检验检查", "血钾")
        assertEquals(listOf("血钾", "血钠"), RecentItems.getAll(app).map { it.itemName })
        for (i in 1..25) RecentItems.add(app, "drugs", "药品速查", "药$i")
        // Only the newest twenty items remain.
        assertEquals(20, RecentItems.getAll(app).size)
        assertEquals("药25", RecentItems.getAll(app).first().itemName)
    }

    @Test
    fun backupWritesFavouritesAndRecentInTheirOwnFieldNames() {
        Favorites.add(app, "diseases", "临床医嘱", "高血压")
        RecentItems.add(app, "labs", "检验检查", "血钾")
        // The backup lands where listExported looks, as the only file there.
        val file: File = DataBackup.export(app)!!
        assertEquals(ExportUtil.listExported(app).single().name, file.name)
        val json = JSONObject(file.readText())
        val fav = json.getJSONArray("favorites").getJSONObject(0)
        // Favourites keep moduleId, moduleName and itemName as their field names.
        assertEquals(listOf("diseases", "临床医嘱", "高血压"), listOf(fav.getString("moduleId"), fav.getString("moduleName"), fav.getString("itemName")))
        assertEquals("血钾", json.getJSONArray("recent").getJSONObject(0).getString("itemName"))
    }

    @Test
    fun moduleUsageOrdersByCount() {
        ModuleUsage.record(app, "labs")
        repeat(3) { ModuleUsage.record(app, "drugs") }
        repeat(2) { ModuleUsage.record(app, "diseases") }
        // Modules are ordered by use count, highest first, and the second argument limits how many
        // are returned.
        assertEquals(listOf("drugs", "diseases", "labs"), ModuleUsage.getTopModules(app))
        assertEquals(listOf("drugs"), ModuleUsage.getTopModules(app, 1))
        ModuleUsage.clear(app)
        // After clear, the count reads zero.
        assertEquals(0, ModuleUsage.getCount(app, "drugs"))
    }
}
