/*
 * Drives the whole app through the Compose test host. It covers the splash hand-off, trial expiry
 * turning the open main screen into activation, the profile route to activation, home navigation
 * with module usage counts, font scaling, and the update dialog. Robolectric gives each test a
 * fresh application, so preferences start empty. The update tests wrap runUi in withConfigServer
 * so that VersionChecker reads the served JSON.
 */
package com.dalrara.helper

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    /**
     * Backdates the trial start by four minutes. Against the three-minute trial, that leaves about
     * −60 000 ms, so the trial counts as expired. commit() writes synchronously, so the next check
     * sees the new value.
     */
    private fun expireTrial() = app.getSharedPreferences("clinical_license", 0).edit()
        .putLong("trial_start", System.currentTimeMillis() - 4 * 60_000L).commit()

    @Test
    fun splashShowsNameThenStartsMainAndFinishes() = runUi {
        val splash = launch(SplashActivity::class.java)
        waitForText("临床小助手")
        // The splash stays up for a while before handing over, hence the 20-second wait for it to
        // finish.
        waitUntil("main started", 20_000) { splash.isFinishing }
        // The activity that Robolectric recorded as started next must be MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstStartBeginsTrialAndExpiryWhileOpenShowsActivation() = runUi {
        launch(MainActivity::class.java)
        waitForText("临床医嘱")
        // Merely opening the main screen starts the trial.
        assertTrue(LicenseManager.isTrialStarted(app))
        expireTrial()
        // There is no relaunch here: the open screen must notice the expiry by itself and switch
        // to activation.
        waitForText("软件激活")
        onNodeWithText("临床医嘱").assertDoesNotExist()
        // The device id is shown in its formatted form, while 复制 puts the raw id on the clipboard.
        onNodeWithText(DeviceId.formatDeviceId(app)).assertExists()
        onNodeWithText("试用已结束，请输入激活码").assertExists()
        click("复制")
        assertEquals(DeviceId.getDeviceId(app), clipboardText())

        click("激活")
        // Pressing 激活 with an empty field gives the empty-input prompt rather than a verification
        // result.
        waitForText("请输入激活码")
        // A well-shaped code that fails verification is refused and leaves the app unlicensed.
        onNode(hasSetTextAction()).performTextInput("ABCD-EFGH-IJKL-MNOP-QRST-UVWX-YZ23")
        click("激活")
        waitForText("激活码无效")
        assertFalse(LicenseManager.isLicensed(app))
        // Activation forced by expiry offers no back button, unlike the route from the profile in
        // the next test.
        onNodeWithContentDescription("返回").assertDoesNotExist()
    }

    @Test
    fun profileOpensActivationWithAWayBack() = runUi {
        launch(MainActivity::class.java)
        click("我的")
        click("软件未激活")
        // Before expiry, the activation screen shows the remaining trial time and a back arrow
        // that returns to the profile.
        waitForText("试用剩余", substring = true)
        onNodeWithContentDescription("返回").performClick()
        waitForText("软件未激活")
    }

    @Test
    fun homeListsGroupsAndFrequentModulesAndBackReturnsHome() = runUi {
        // Seeding one use of labs before launch is what makes a 常用 section appear on the home
        // screen.
        ModuleUsage.record(app, "labs")
        val main = launch(MainActivity::class.java)
        waitForText("常用")
        onNodeWithText("临床工具").assertExists()
        onNodeWithText("临床参考").assertExists()
        click("检验检查")  // the 常用 entry
        waitForText("血钾")
        // The count is two: the seeded use plus opening the module from its 常用 entry.
        assertEquals(2, ModuleUsage.getCount(app, "labs"))
        back(main)
        click("临床医嘱")
        waitForText("高血压")
        // The first open through the 临床医嘱 tile records diseases once.
        assertEquals(1, ModuleUsage.getCount(app, "diseases"))
        back(main)
        click("搜索全部疾病、药品、症状、检验…")
        waitForText("输入关键词搜索")
        back(main)
        waitForText("常用")
        click("我的")
        waitForText("应用模块")
    }

    @Test
    fun fontSizeFromProfileScalesDetailTextWithoutRestart() = runUi {
        val main = launch(MainActivity::class.java)
        // Opens the hypertension detail, reads the pixel height of its 诊断要点 label and backs out
        // twice to home, so it can be called both before and after changing the font.
        fun labelHeight(): Int {
            click("临床医嘱")
            click("高血压")
            waitForText("诊断要点")
            val h = onNodeWithText("诊断要点").fetchSemanticsNode().size.height
            back(main); back(main)
            return h
        }
        val before = labelHeight()
        click("我的")
        click("字体大小")
        click("特大")
        click("关闭")
        click("首页")
        // The larger setting must grow the same label without restarting the activity.
        assertTrue(labelHeight() > before)
    }

    @Test
    fun newerVersionShowsUpdateDialog() = withConfigServer(
        """{"version_code": 999, "version_name": "9.9.9", "download_url": "https://dl.example/app.apk", "update_log": "修复问题"}"""
    ) {
        // version_code 999 is above the installed app's code, so the check reports an update and
        // the dialog shows its name.
        runUi {
            launch(MainActivity::class.java)
            waitForText("发现新版本 v9.9.9")
            click("前往下载")
            // 前往下载 opens download_url through an ACTION_VIEW intent.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://dl.example/app.apk", intent.dataString)
            click("稍后再说")
            // 稍后再说 dismisses the dialog; the wait confirms that its title is gone.
            waitUntil("dialog closed", 5_000) { onAllNodesWithText("发现新版本 v9.9.9").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun forcedUpdateCannotBeDismissed() = withConfigServer(
        """{"version_code": 999, "version_name": "9.9.9", "force_update_android": true}"""
    ) {
        runUi {
            launch(MainActivity::class.java)
            // With force_update_android set, the dialog states that the update is forced and omits
            // the dismiss button.
            waitForText("此版本为强制更新，请更新后继续使用")
            onNodeWithText("稍后再说").assertDoesNotExist()
        }
    }
}
