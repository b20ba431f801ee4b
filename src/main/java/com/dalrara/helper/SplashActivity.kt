/*
 * Shows a launch screen that plays several Compose animations at the same time, then opens
 * MainActivity and closes itself. The activity calls SecurityGuard.init before it sets any
 * content, then passes SplashView a callback that starts the next screen. SplashView keeps its
 * animation values in remember and drives them all from one LaunchedEffect. Its layout reads those
 * values while drawing, so each frame shows the current animation state. Each helper suspend
 * function animates one value and returns once that value settles.
 */
package com.dalrara.helper

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化安防
        SecurityGuard.init(this)
        setContent {
            // This callback runs only after every animation has ended. Calling finish removes the
            // splash from the back stack, so pressing Back in MainActivity does not return here.
            SplashView {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}

/**
 * The damping ratio of 0.6 is below 1, so the scale overshoots past 1 from its start of 0.6 before
 * it settles. How long this takes follows from the spring physics, not from a fixed time.
 */
internal suspend fun animateScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.6f, stiffness = 200f)
    )
}

/**
 * Fades in from 0 to 1 over 600 ms using the default tween easing.
 */
internal suspend fun animateAlpha(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(targetValue = 1f, animationSpec = tween(600))
}

internal suspend fun animateProgress(progress: Animatable<Float, AnimationVector1D>) {
    // This is the longest fixed animation. Linear easing makes the bar fill at a steady speed.
    progress.animateTo(targetValue = 1f, animationSpec = tween(1200, easing = LinearEasing))
}

/**
 * Runs one pulse of 300 ms up to full brightness and 300 ms back down, 600 ms in all. It ends at
 * 0.3, the value each dot starts with.
 */
internal suspend fun animateDots(dot: Animatable<Float, AnimationVector1D>) {
    dot.animateTo(targetValue = 1f, animationSpec = tween(300))
    dot.animateTo(targetValue = 0.3f, animationSpec = tween(300))
}

/** 启动页：应用名称缩放淡入、进度条走完、三点依次闪烁，全部结束后回调 onFinished。 */
@Composable
fun SplashView(onFinished: () -> Unit) {
    val scale = remember { Animatable(0.6f) }
    val alpha = remember { Animatable(0f) }
    val progress = remember { Animatable(0f) }
    // Every dot starts dim at 0.3 alpha and reaches 1 only during its own pulse.
    val dots = remember { List(3) { Animatable(0.3f) } }
    // With a Unit key the effect starts once when the view enters composition and does not restart
    // when it recomposes.
    LaunchedEffect(Unit) {
        // coroutineScope suspends until all child launches complete, so onFinished waits for the
        // slowest animation.
        coroutineScope {
            launch { animateScale(scale) }
            launch { animateAlpha(alpha) }
            launch { animateProgress(progress) }
            // Dot i waits i × 200 ms before it pulses, so the dots start at 0, 200 and 400 ms. The
            // last dot ends at 1000 ms, which is before the 1200 ms progress bar finishes.
            dots.forEachIndexed { i, dot -> launch { delay(i * 200L); animateDots(dot) } }
        }
        // If the view leaves composition early, the effect is cancelled and this call never runs.
        onFinished()
    }
    Box(Modifier.fillMaxSize().background(Color(0xFF1A5276)), contentAlignment = Alignment.Center) {
        // Reading the values inside graphicsLayer applies scale and fade in the draw layer,
        // without recomposing the Column.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.graphicsLayer {
            scaleX = scale.value; scaleY = scale.value; this.alpha = alpha.value
        }) {
            Icon(Icons.Default.LocalHospital, null, Modifier.size(72.dp), tint = Color.White)
            Spacer(Modifier.height(16.dp))
            Text("临床小助手", color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(28.dp))
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier.width(160.dp).height(3.dp),
                color = Color.White,
                trackColor = Color.White.copy(alpha = 0.25f)
            )
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                dots.forEach { dot ->
                    Box(Modifier.size(8.dp).background(Color.White.copy(alpha = dot.value), CircleShape))
                }
            }
        }
    }
}
