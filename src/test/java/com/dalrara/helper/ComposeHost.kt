/*
 * Shared test helpers. runUi runs a Compose UI test, and launch builds a real activity through
 * Robolectric and composes its stored content. The wait, click and back helpers step through
 * screens by visible text. withConfigServer points VersionChecker at a local HTTP server for the
 * length of a block, then restores the previous setting.
 */
package com.dalrara.helper

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runInternalSkikoComposeUiTest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.Robolectric

/** Compose host for the tests: composes what an activity's setContent gave, as the app's start does. */
internal fun runUi(block: suspend SkikoComposeUiTest.() -> Unit) {
    // A fixed 540 × 1100 window keeps scrolling behaviour the same in every test, and
    // StandardTestDispatcher queues coroutines instead of running them at once.
    runInternalSkikoComposeUiTest(width = 540, height = 1100, coroutineDispatcher = StandardTestDispatcher(), block = block)
}

internal val app: Application get() = RuntimeEnvironment.getApplication()

internal fun <T : ComponentActivity> SkikoComposeUiTest.launch(type: Class<T>): T {
    // setup() takes the activity through create, start and resume, so whatever it stored as
    // content exists before composing; the !! fails the launch if that content is null.
    val activity = Robolectric.buildActivity(type).setup().get()
    setContent { activity.content!!() }
    return activity
}

/**
 * Waits up to 10 s for at least one node whose text matches, either whole or as a substring.
 */
internal fun SkikoComposeUiTest.waitForText(text: String, substring: Boolean = false) =
    waitUntil(text, timeoutMillis = 10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

internal fun SkikoComposeUiTest.click(text: String, index: Int = 0) {
    // Waiting first avoids clicking before the label is composed, and index picks among identical
    // labels.
    waitForText(text)
    onAllNodesWithText(text)[index].performClick()
}

internal fun SkikoComposeUiTest.back(activity: ComponentActivity) {
    // Idling on both sides lets pending recomposition settle before and after the back press,
    // which runs on the UI thread.
    waitForIdle()
    runOnUiThread { @Suppress("DEPRECATION") activity.onBackPressed() }
    waitForIdle()
}

/**
 * Returns null when the clipboard holds nothing.
 */
internal fun clipboardText(): String? =
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

/** A config server on this machine for VersionChecker; null answers HTTP 500. */
internal fun <T> withConfigServer(json: String?, block: () -> T): T {
    // Port 0 lets the system pick a free port, which is read back below to build the URL.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // A null json answers HTTP 500 with a short body instead of the config.
    server.createContext("/config.json") { ex ->
        val body = (json ?: "error").toByteArray()
        ex.sendResponseHeaders(if (json == null) 500 else 200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
    server.start()
    val old = System.getProperty("clinical.config.url")
    System.setProperty("clinical.config.url", "http://127.0.0.1:${server.address.port}/config.json")
    // The property is restored and the server stopped even if the block throws, so the URL does
    // not carry into the next test.
    try {
        return block()
    } finally {
        if (old == null) System.clearProperty("clinical.config.url") else System.setProperty("clinical.config.url", old)
        server.stop(0)
    }
}

internal fun SkikoComposeUiTest.scrollTo(text: String) {
    // Scrolls the screen's single index-scrollable list until the matching node is composed; if
    // there is more than one such list, onNode fails.
    onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
}
