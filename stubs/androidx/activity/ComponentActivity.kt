// Stand-in for androidx.activity.ComponentActivity: androidx.activity is served only by Google's Maven,
// which no reachable registry mirrors. Only what the app uses: an Activity whose setContent content is
// kept for the host (the start, a test) to compose, and a back press that goes to the latest enabled
// BackHandler, else finishes the activity.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    /** What setContent gave; whoever hosts the screen composes it. */
    var content: (@Composable () -> Unit)? = null

    internal val backHandlers = mutableListOf<BackEntry>()

    internal class BackEntry(var enabled: Boolean, var onBack: () -> Unit)

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        val handler = backHandlers.lastOrNull { it.enabled }
        if (handler != null) handler.onBack() else finish()
    }
}
