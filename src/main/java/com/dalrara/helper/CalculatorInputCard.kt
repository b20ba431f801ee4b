package com.dalrara.helper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// —————————————————————————————————————————————————————
// 计算器详情页
// —————————————————————————————————————————————————————

internal class CalculatorInputCard(
    private val params: List<JSONObject>,
    private val inputs: SnapshotStateMap<String, String>,
    private val calc: JSONObject,
    private val resultState: MutableState<String?>,
    private val errorState: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            shadowElevation = 1.dp
        ) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "参数输入", fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )
                Spacer(Modifier.height(10.dp))
                for (p in params) {
                    val pLabel = p.optString("label")
                    val pUnit = p.optString("unit")
                    val pName = p.optString("name")
                    val value = inputs[pName] ?: ""
                    val t = RoundedCornerShape(10.dp)
                    val fcs = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color(0xFFFAFAFA),
                        focusedBorderColor = CALC_COLOR,
                        unfocusedBorderColor = Color(0xFFDDDDDD)
                    )
                    OutlinedTextField(
                        value = value,
                        onValueChange = remember(inputs, pName) {
                            ParamInputAction(inputs, pName)
                        },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                        singleLine = true,
                        shape = t,
                        colors = fcs,
                        label = ParamLabel(pUnit, pLabel)
                    )
                }
                Button(
                    onClick = CalculateAction(
                        params,
                        calc,
                        inputs,
                        resultState,
                        errorState
                    ),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CALC_COLOR
                    ),
                    modifier = Modifier.fillMaxWidth().height(46.dp)
                ) { Text("计算", fontSize = 15.sp) }
            }
        }
    }
}
