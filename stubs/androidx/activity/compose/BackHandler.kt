// Stand-in for androidx.activity.compose.BackHandler (androidx.activity is not served by any reachable
// registry): registers onBack with the hosting ComponentActivity while it is composed; the latest
// enabled handler gets the activity's back press.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    val entry = remember { ComponentActivity.BackEntry(enabled, onBack) }
    SideEffect {
        entry.enabled = enabled
        entry.onBack = onBack
    }
    DisposableEffect(activity, entry) {
        activity.backHandlers.add(entry)
        onDispose { activity.backHandlers.remove(entry) }
    }
}
