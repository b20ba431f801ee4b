package com.dalrara.helper

import androidx.compose.runtime.snapshots.SnapshotStateMap

// 记录参数输入框的文字
internal class ParamInputAction(
    private val inputs: SnapshotStateMap<String, String>,
    private val name: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Stores the raw text per parameter name; an empty string is stored, not removed.
        inputs[name] = it
    }
}
