/*
 * Exercises browsing in the live app. It covers the category chips and search box of the 临床医嘱
 * list, and the detail screen with each field kind and its favourite, copy, share, export and
 * print actions. It also covers modules using the object shape or nested items, and ends with
 * renderSubFields composed alone. Export writes real files, which ExportUtil.listExported then
 * reads back.
 */
package com.dalrara.helper

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    @Test
    fun browseFiltersByChipAndSearchOpensDetailAndBackReturns() = runUi {
        val main = launch(MainActivity::class.java)
        click("临床医嘱")
        waitForText("高血压")
        onNodeWithText("全部").assertExists()
        // Picking a chip shows only that category.
        click("呼吸内科")
        waitForText("社区获得性肺炎")
        onNodeWithText("高血压").assertDoesNotExist()
        click("全部")
        // Returning to 全部 before typing makes the search run over every category.
        onNode(hasSetTextAction()).performTextInput("gxy")
        // gxy matches 高血压 by its initials; the wait ends once 冠心病 drops out.
        waitUntil("pinyin search", 5_000) { onAllNodesWithText("冠心病").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("高血压").assertExists()
        // Replacing the text, rather than appending to it, runs a fresh Chinese substring search.
        onNode(hasSetTextAction()).performTextReplacement("肺炎")
        waitUntil("text search", 5_000) { onAllNodesWithText("高血压").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("社区获得性肺炎").assertExists()
        onNode(hasSetTextAction()).performTextReplacement("骨折")
        // A query matching nothing shows the empty placeholder.
        waitForText("暂无数据")
        // Clearing the box restores the full list.
        onNode(hasSetTextAction()).performTextReplacement("")
        click("冠心病")
        // The detail header shows the item's category.
        waitForText("心血管内科")
        waitForText("治疗")
        // The top bar's back icon returns to the list, whose search placeholder names the module.
        onNodeWithContentDescription("back").performClick()
        waitForText("搜索 临床医嘱（中文/拼音首字母）")
        click("高血压")
        waitForText("诊断要点")
        // The system back does the same, and a second back reaches home.
        back(main)
        waitForText("搜索 临床医嘱（中文/拼音首字母）")
        back(main)
        waitForText("临床工具")
    }

    @Test
    fun detailShowsEveryFieldAndItsActionsWork() = runUi {
        launch(MainActivity::class.java)
        click("临床医嘱")
        click("高血压")
        waitForText("诊断要点")
        onNodeWithText("头晕、头痛").assertExists()          // a list of strings
        onNodeWithText("ACEI/ARB、CCB、噻嗪类利尿剂").assertExists()  // an object
        // 红旗征象 is one of the labels that isKeyField treats as key.
        onNodeWithText("红旗征象").assertExists()
        waitForText("紧急处理")
        onNodeWithText("重点").assertExists()               // the key field's badge

        // 收藏 flips to 取消收藏 once the item is saved, and the stored entry keeps the module's display
        // name.
        onNodeWithContentDescription("收藏").performClick()
        waitUntil("favourite", 5_000) { Favorites.isFav(app, "diseases", "高血压") }
        assertEquals("临床医嘱", Favorites.getAll(app).single().moduleName)
        onNodeWithContentDescription("取消收藏").performClick()
        waitUntil("unfavourite", 5_000) { !Favorites.isFav(app, "diseases", "高血压") }

        // The copied text starts with the name and the bracketed category, and it marks each field
        // with ■ as the screen does.
        onNodeWithContentDescription("复制").performClick()
        waitForIdle()
        assertTrue(clipboardText()!!.startsWith("高血压\n【心血管内科】"))
        assertTrue(clipboardText()!!.contains("■ 诊断要点："))       // labelled as on screen
        onNodeWithContentDescription("分享").performClick()
        waitForIdle()
        // 分享 wraps the text in an intent inside a chooser; that text must equal buildCopyText for
        // the first diseases item, the one opened here.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(buildCopyText(DataLoader.load(app, "diseases.json")!!.let { flattenAll(it).first() }), send.getStringExtra(Intent.EXTRA_TEXT))

        // Each export format is picked from the 导出 dialog and confirmed by a toast, after which
        // both files exist under the item's name.
        onNodeWithContentDescription("导出").performClick()
        click("TXT")
        waitUntil("txt", 5_000) { ShadowToast.getTextOfLatestToast() == "已导出TXT到下载目录" }
        onNodeWithContentDescription("导出").performClick()
        click("Word")
        waitUntil("doc", 5_000) { ShadowToast.getTextOfLatestToast() == "已导出Word到下载目录" }
        assertEquals(setOf("高血压.txt", "高血压.doc"), ExportUtil.listExported(app).map { it.name }.toSet())
        onNodeWithContentDescription("导出").performClick()
        // Here the print choice only has to close the dialog.
        click("打印 / 另存为PDF")
        waitUntil("dialog closed", 5_000) { onAllNodesWithText("导出与打印").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun innerItemsAndObjectShapedModulesShow() = runUi {
        val main = launch(MainActivity::class.java)
        // The 病历模板 detail holds inner text that must be scrolled into view.
        click("病历模板")
        click("内科入院记录")
        waitForText("病例模板")
        onNode(hasScrollAction()).performScrollToNode(hasText("反复头晕3年，加重1周。"))
        waitForText("现病史")
        back(main); back(main)
        // 医学缩写 lies below the fold of the 1100 px window, so the home list is scrolled to it
        // first.
        onNode(hasScrollToIndexAction()).performScrollToNode(hasText("医学缩写"))
        click("医学缩写")
        waitForText("ACS")
        // In this object-shaped module, choosing a category hides the items of the other
        // categories.
        click("用药")
        waitForText("bid")
        onNodeWithText("ACS").assertDoesNotExist()
    }

    @Test
    fun subFieldListsShowTheirObjects() = runUi {
        // renderSubFields draws an array of objects as a bulleted name followed by the object's
        // other fields.
        setContent { renderSubFields(JSONObject("""{"devices": [{"name": "输液泵", "usage": "持续泵入"}]}""")) }
        onNodeWithText("• 输液泵").assertExists()
        onNodeWithText("持续泵入").assertExists()
    }
}
