// Stand-in for compose-ui's Android-only LocalContext, which JetBrains' desktop artifacts lack:
// the Context that hosts the composition (provided by the setContent stand-in).
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
