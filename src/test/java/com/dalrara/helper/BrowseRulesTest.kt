/*
 * Checks the pure rules behind browsing without composing any UI. It covers text and
 * pinyin-initial search, flattening and category split for both data shapes, unique list keys,
 * that every bundled module loads, and export naming, listing, sizing and deletion. It also checks
 * which labels count as key warning fields. Module data comes either as an _items array whose
 * entries carry a category, or as an object whose keys are categories mapping to arrays.
 */
package com.dalrara.helper

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseRulesTest {

    /**
     * In the array shape, categories come from each item's category field, in first-seen order.
     */
    private val arrayShape = JSONObject().put("_items", JSONArray()
        .put(JSONObject().put("name", "高血压").put("category", "心血管"))
        .put(JSONObject().put("name", "冠心病").put("category", "心血管"))
        .put(JSONObject().put("name", "哮喘").put("category", "呼吸")))
    /**
     * In the object shape, each key is a category and its array holds that category's items. These
     * items carry abbr rather than name, and itemName still reads them.
     */
    private val objectShape = JSONObject()
        .put("心血管", JSONArray().put(JSONObject().put("abbr", "ACS")))
        .put("用药", JSONArray().put(JSONObject().put("abbr", "bid")).put(JSONObject().put("abbr", "tid")))

    @Test
    fun matchSearchFindsTextAndPinyinInitialsButNoInitialsForNonLetters() {
        val item = JSONObject().put("name", "高血压").put("category", "心血管内科").put("note", "头晕")
        // A plain substring of a text field matches.
        assertTrue(matchSearch(item, "血压"))
        // Name initials match regardless of case: 高血压 gives gxy.
        assertTrue(matchSearch(item, "GXY"))
        assertTrue(matchSearch(item, "xxg"))          // category initials
        assertTrue(matchSearch(item, "ty"))           // other string fields: initials only
        // Full pinyin is not matched, only initials.
        assertFalse(matchSearch(item, "tou"))
        assertFalse(matchSearch(item, "gxy1"))        // not all letters: no pinyin
        // Non-Chinese characters pass through getInitials unchanged.
        assertEquals("gxyA-1", PinyinHelper.getInitials("高血压A-1"))
    }

    @Test
    fun bothDataShapesFlattenAndSplitIntoCategories() {
        // The array shape keeps item order.
        assertEquals(listOf("高血压", "冠心病", "哮喘"), flattenAll(arrayShape).map { itemName(it) })
        assertEquals(listOf("心血管", "呼吸"), moduleCategories(arrayShape))
        assertEquals(listOf("哮喘"), itemsOfCategory(arrayShape, "呼吸").map { itemName(it) })

        // Object-shape results are compared as sets, so the test does not rely on the order keys
        // are read back.
        assertEquals(setOf("ACS", "bid", "tid"), flattenAll(objectShape).map { itemName(it) }.toSet())
        assertEquals(setOf("心血管", "用药"), moduleCategories(objectShape).toSet())
        // Within one category, the array's own order holds.
        assertEquals(listOf("bid", "tid"), itemsOfCategory(objectShape, "用药").map { itemName(it) })
        // An unknown category yields an empty list, not an error.
        assertTrue(itemsOfCategory(objectShape, "外科").isEmpty())
    }

    @Test
    fun listKeysStayUniqueWhenANameEndsInDigits() {
        val items = List(12) { JSONObject().put("name", if (it == 1) "X1" else "X") }   // "X1"+1 vs "X"+11
        // The key closure is built from the whole list and applied to each index from 0 to 11.
        // Twelve distinct results show that no two rows share a lazy-list key.
        assertEquals(12, items.map { BrowseScreenBrowseScreenClosure5x1x2x5x1(items)(it) }.toSet().size)
    }

    @Test
    fun everyModuleHasItsDataInOneOfTheTwoShapes() {
        for (m in Modules.all()) {
            // The !! operators turn a module with no dataFile, or with unreadable data, into a
            // test failure.
            val data = DataLoader.load(app, m.dataFile!!)!!
            // The module id is the assertion message, naming which module fell short of two items
            // or two categories.
            assertTrue(m.id, flattenAll(data).size >= 2)
            assertTrue(m.id, moduleCategories(data).size >= 2)
        }
    }

    @Test
    fun exportWritesListsNewestFirstAndDeletes() {
        // Slash, colon and space each become an underscore.
        assertEquals("a_b_c_d", ExportUtil.safeFileName("a/b:c d"))
        // A name made only of ? and * comes back as the fallback 导出.
        assertEquals("导出", ExportUtil.safeFileName("?*"))
        val txt = ExportUtil.exportText(app, "高血压", "正文")!!
        // Backdating the text file makes it the older one, so the newest-first list puts the .doc
        // ahead of it.
        java.io.File(txt.path!!).setLastModified(1_000_000L)
        val doc = ExportUtil.exportDoc(app, "冠心病", "心血管", "第一行\n第二行")!!
        // The Word export is HTML with the title as an h1.
        assertTrue(java.io.File(doc.path!!).readText().contains("<h1>冠心病</h1>"))
        val files = ExportUtil.listExported(app)
        assertEquals(listOf("冠心病.doc", "高血压.txt"), files.map { it.name })
        // 正文 is two CJK characters at three UTF-8 bytes each, so the file is 6 bytes.
        assertEquals(6L, files[1].size)
        assertTrue(ExportUtil.deleteFile(app, txt))
        assertEquals(listOf("冠心病.doc"), ExportUtil.listExported(app).map { it.name })
        // Sizes under 1024 stay in bytes; 1536 / 1024 gives 1.5 KB, and 2 097 152 bytes gives 2.0
        // MB with one decimal.
        assertEquals("512 B", ExportUtil.formatSize(512))
        assertEquals("1.5 KB", ExportUtil.formatSize(1536))
        assertEquals("2.0 MB", ExportUtil.formatSize(2L * 1024 * 1024))
    }

    @Test
    fun keyFieldsAreTheWarningKind() {
        // Warning-type labels are key fields; ordinary section labels are not.
        for (label in listOf("红旗征象", "警示", "禁忌证", "紧急处理")) assertTrue(label, isKeyField(label))
        for (label in listOf("诊断要点", "治疗", "概述")) assertFalse(label, isKeyField(label))
    }
}
