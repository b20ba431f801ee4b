/*
 * Holds composable content lambdas as fields of one shared object, so the same lambda instances
 * can be reused wherever they are passed as content. Three fields point at separately declared
 * closure objects, and two are written inline.
 */
package com.dalrara.helper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsCalculatorScreenKt {
    internal val lambda_1: @Composable () -> Unit = ComposableSingletonsCalculatorScreenKtClosure

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = ComposableSingletonsCalculatorScreenKtClosure2

    internal val lambda_3: @Composable RowScope.() -> Unit = ComposableSingletonsCalculatorScreenKtClosure3

    /**
     * Row content: a 16dp copy icon, a 6dp horizontal gap, then the 13sp label. The icon has a
     * null content description, so the label alone carries its meaning.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.ContentCopy,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(6.dp))
        Text("复制结果", fontSize = 13.sp)
    }

    /**
     * Lazy-list item that adds only 30dp of vertical blank space.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(30.dp))
    }
}
