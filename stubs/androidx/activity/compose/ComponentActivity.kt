// Stand-in for androidx.activity.compose.setContent (androidx.activity is not served by any reachable
// registry): records the content on the activity, with LocalContext provided as a ComposeView does.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    activity.content = { CompositionLocalProvider(LocalContext provides activity) { content() } }
}
