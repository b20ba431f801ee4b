/*
 * Covers the medical calculator. It tests the category list and the BMI form's validation, result,
 * copy and back navigation. It then drives CalculateAction directly with a formula and text
 * inputs, and checks how formatNum trims output. The calc helper builds the same state objects a
 * form holds, runs the action once, and returns the resulting value and error text.
 */
package com.dalrara.helper

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {

    @Test
    fun calculatorListsByCategoryComputesCopiesAndGoesBack() = runUi {
        val main = launch(MainActivity::class.java)
        click("医学计算器")
        waitForText("一般评估")
        onNodeWithText("肾功能").assertExists()
        click("体质指数（BMI）")
        waitForText("体重（kg）")
        // The reference text from the calculator's data is shown under the form.
        onNodeWithText("18.5–23.9 正常；24–27.9 超重；≥28 肥胖（中国标准）").assertExists()
        // In the form's order, field 0 is weight and field 1 is height.
        val fields = onAllNodes(hasSetTextAction())
        fields[0].performTextInput("70")
        // Calculating with the height empty names the missing field.
        click("计算")
        waitForText("请输入身高")
        fields[1].performTextInput("1.7x")
        click("计算")
        // A non-numeric entry is rejected, and the message names the field by its label.
        waitForText("身高 不是有效数字")
        fields[1].performTextReplacement("175")
        click("计算")
        // Height is entered in cm: 70 / 1.75² = 70 / 3.0625 = 22.857142…, shown to four decimals
        // with the unit.
        waitForText("22.8571 kg/m²")
        // A later successful run clears the old error.
        onNodeWithText("身高 不是有效数字").assertDoesNotExist()
        click("复制结果")
        waitUntil("toast", 5_000) { ShadowToast.getTextOfLatestToast() == "结果已复制" }
        // Copy puts exactly the shown result on the clipboard.
        assertEquals("22.8571 kg/m²", clipboardText())
        // The top bar's Back returns to the calculator list.
        onNodeWithContentDescription("Back").performClick()
        waitForText("平均动脉压（MAP）")
        click("平均动脉压（MAP）")
        waitForText("收缩压（mmHg）")
        back(main)
        waitForText("体表面积（Mosteller）")
        back(main)
        waitForText("临床工具")
        // Leaving the calculator removes its category headings from the tree.
        assertEquals(0, onAllNodesWithText("一般评估").fetchSemanticsNodes().size)
    }

    private fun calc(formula: String, vararg values: Pair<String, String>): Pair<String?, String?> {
        // Each param's label is its name upper-cased, so messages read AGE or SCR.
        val params = values.map { JSONObject().put("name", it.first).put("label", it.first.uppercase()) }
        // Pairs with an empty value are left out of the inputs map, which is how a missing field
        // is simulated.
        val inputs = mutableStateMapOf(*values.filter { it.second.isNotEmpty() }.toTypedArray())
        // result starts as "old", so a null afterwards shows that the action cleared it on
        // failure.
        val result = mutableStateOf<String?>("old")
        val error = mutableStateOf<String?>(null)
        // The params come from the first argument, while the formula object carries an empty
        // params array. The action is invoked at once.
        CalculateAction(params, JSONObject().put("formula", formula).put("params", JSONArray()), inputs, result, error)()
        return result.value to error.value
    }

    @Test
    fun calculationBindsEveryParamAndRefusesMissingNonNumericAndNonFinite() {
        // (140 − 60) × 68.5 / (0.818 × 88.5) = 5480 / 72.393 ≈ 75.6979.
        assertEquals("75.6979" to null, calc("(140 - age) * weight / (0.818 * scr)", "age" to "60", "weight" to "68.5", "scr" to "88.5"))
        assertEquals(null to "请输入SCR", calc("(140 - age) * weight / (0.818 * scr)", "age" to "60", "weight" to "70", "scr" to ""))
        assertEquals(null to "AGE 不是有效数字", calc("age * 2", "age" to "六十"))
        // 1 / 0 gives infinity and sqrt(−4) gives NaN; both are reported as invalid rather than
        // shown.
        assertEquals(null to "计算结果无效，请检查输入", calc("a / b", "a" to "1", "b" to "0"))
        assertEquals(null to "计算结果无效，请检查输入", calc("sqrt(a)", "a" to "-4"))
        assertNull(calc("(sbp + 2 * dbp) / 3", "sbp" to "120", "dbp" to "80").second)
        // (120 + 2 × 80) / 3 = 280 / 3 ≈ 93.3333.
        assertEquals("93.3333", calc("(sbp + 2 * dbp) / 3", "sbp" to "120", "dbp" to "80").first)
    }

    @Test
    fun formatNumDropsNeedlessDecimals() {
        // Whole numbers lose the decimal point, while other values keep at most four decimals,
        // with trailing zeros dropped as 1.5 shows.
        assertEquals("25", formatNum(25.0))
        assertEquals("1.5", formatNum(1.5))
        assertEquals("0.3333", formatNum(1.0 / 3))
        assertEquals("-2", formatNum(-2.0))
    }
}
