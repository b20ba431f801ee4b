package com.dalrara.helper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import net.objecthunter.exp4j.ExpressionBuilder
import org.json.JSONObject

// 计算：每个参数须为数字，公式交给 exp4j 求值
internal class CalculateAction(
    private val params: List<JSONObject>,
    private val calc: JSONObject,
    private val inputs: SnapshotStateMap<String, String>,
    private val resultState: MutableState<String?>,
    private val errorState: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        val values = LinkedHashMap<String, Double>()
        for (p in params) {
            val name = p.optString("name")
            val label = p.optString("label").ifEmpty { name }
            val text = inputs[name]?.trim().orEmpty()
            val v = text.toDoubleOrNull()
            if (v == null) {
                resultState.value = null
                errorState.value = if (text.isEmpty()) "请输入$label" else "$label 不是有效数字"
                return
            }
            values[name] = v
        }
        val value = try {
            ExpressionBuilder(calc.optString("formula")).variables(values.keys).build()
                .setVariables(values).evaluate()
        } catch (_: Exception) {
            Double.NaN
        }
        if (!value.isFinite()) {
            resultState.value = null
            errorState.value = "计算结果无效，请检查输入"
            return
        }
        resultState.value = formatNum(value)
        errorState.value = null
    }
}
