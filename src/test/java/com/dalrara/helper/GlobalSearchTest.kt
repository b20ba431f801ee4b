/*
 * Tests search across all modules. It covers results grouped under module headings, opening a hit
 * and coming back, the recent-search list, and the no-result message. It then runs
 * SearchAllModules on its own with its per-module cap, and checks SearchHistory's ordering, its
 * handling of blanks and duplicates, and its cap of twenty.
 */
package com.dalrara.helper

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {

    @Test
    fun searchGroupsResultsByModuleOpensThemAndKeepsHistory() = runUi {
        val main = launch(MainActivity::class.java)
        click("搜索全部疾病、药品、症状、检验…")
        onNode(hasSetTextAction()).performTextInput("高血压")
        waitForText("高血压临床路径")
        // A single query finds hits in four modules, each listed under its module name.
        for (module in listOf("临床医嘱", "临床指南", "临床路径", "健康宣教")) onNodeWithText(module).assertExists()
        click("高血压临床路径")
        waitForText("标准住院日", substring = true)
        // Two backs leave the detail and then the search; reopening search shows the recorded
        // query.
        back(main)
        back(main)
        waitForText("最近搜索")
        click("高血压")
        waitForText("高血压防治指南要点")
        onNode(hasSetTextAction()).performTextReplacement("量子")
        waitForText("未找到「量子」相关内容")
        onNode(hasSetTextAction()).performTextReplacement("")
        waitForText("量子")
        // History is newest first. Re-running 高血压 from history adds no duplicate, and the cleared
        // box is not recorded.
        assertEquals(listOf("量子", "高血压"), SearchHistory.getAll(app))
        click("清空")
        waitForText("输入关键词搜索")
        assertTrue(SearchHistory.getAll(app).isEmpty())
        back(main)
        waitForText("临床工具")
    }

    @Test
    fun searchKeepsAtMostTenResultsPerModuleAndRecordsTheQuery() {
        val history = mutableStateOf(emptyList<String>())
        // The query is trimmed before it is recorded. A single letter matches so many
        // abbreviations that only ten from medical_abbr are kept.
        val results = runBlocking { SearchAllModules(app, mutableStateOf(" q "), history)(this) }
        assertEquals(10, results.count { it.moduleId == "medical_abbr" })
        assertEquals(listOf("q"), history.value)
    }

    @Test
    fun historyIsNewestFirstWithoutDuplicatesAndAtMostTwenty() {
        SearchHistory.add(app, "a")
        SearchHistory.add(app, "b")
        // A blank query is ignored, and repeating a moves it to the front rather than adding it
        // twice.
        SearchHistory.add(app, " ")
        SearchHistory.add(app, "a")
        assertEquals(listOf("a", "b"), SearchHistory.getAll(app))
        for (i in 1..25) SearchHistory.add(app, "k$i")
        // After 25 more entries, only the newest 20 remain.
        assertEquals(20, SearchHistory.getAll(app).size)
        assertEquals("k25", SearchHistory.getAll(app).first())
        SearchHistory.clear(app)
        assertTrue(SearchHistory.getAll(app).isEmpty())
    }
}
