package com.dalrara.helper

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SkikoComposeUiTest
import android.content.Intent
import java.io.File
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric (not one of the tests; the README says how to run it): does the host's
 * part — launches the manifest's launcher activity, composes what it set, lets the splash run to its end,
 * follows the intent it starts — and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() = runUi {
        // Opens the manifest's launcher activity, as a device would.
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Held in state, so replacing it swaps the composed screen without calling setContent
        // again.
        var shown by mutableStateOf(splash.content!!)
        setContent { shown() }
        // Moves the splash 800 ms in before the first shot.
        mainClock.advanceTimeBy(800)
        shot("1-splash")
        // The splash finishes itself; this waits up to 30 s for that.
        waitUntil("splash finished", 30_000) { splash.isFinishing }
        // Opens and composes the activity that the splash started.
        shown = open(shadowOf(app).nextStartedActivity).content!!
        waitForText("临床医嘱")
        try {
            waitForText("前往下载")   // the update dialog, when the config server says there is a newer version
        } catch (_: ComposeTimeoutException) {
            println("no update dialog (config server not reachable or not newer)")
        }
        shot("2-main")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ComponentActivity {
        // Only explicit intents work here, since the class is taken from the component.
        val type = Class.forName(intent.component!!.className) as Class<ComponentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun SkikoComposeUiTest.shot(name: String) {
        waitForIdle()
        val png = Image.makeFromBitmap(captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes
        val file = File("target/screens/$name.png").absoluteFile
        // The path is relative to the working directory, and missing folders are created.
        file.parentFile.mkdirs()
        file.writeBytes(png)
        println("screen: $file")
    }
}
