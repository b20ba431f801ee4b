package com.dalrara.helper

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.runInternalSkikoComposeUiTest
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.Robolectric

/** Compose host for the tests: composes what an activity's setContent gave, as the app's start does. */
internal fun runUi(block: suspend SkikoComposeUiTest.() -> Unit) {
    runInternalSkikoComposeUiTest(width = 540, height = 1100, coroutineDispatcher = StandardTestDispatcher(), block = block)
}

internal val app: Application get() = RuntimeEnvironment.getApplication()

internal fun <T : ComponentActivity> SkikoComposeUiTest.launch(type: Class<T>): T {
    val activity = Robolectric.buildActivity(type).setup().get()
    setContent { activity.content!!() }
    return activity
}

internal fun SkikoComposeUiTest.waitForText(text: String, substring: Boolean = false) =
    waitUntil(text, timeoutMillis = 10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
