package com.dalrara.helper

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    @Test
    fun splashShowsNameThenStartsMainAndFinishes() = runUi {
        val splash = launch(SplashActivity::class.java)
        waitForText("临床小助手")
        waitUntil("main started", 20_000) { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeListsModulesAndOpensOne() = runUi {
        launch(MainActivity::class.java)
        waitForText("临床医嘱")
        onNodeWithText("临床医嘱").performClick()
        waitForText("高血压")
        assertTrue(ModuleUsage.getCount(app, "diseases") == 1)
    }
}
