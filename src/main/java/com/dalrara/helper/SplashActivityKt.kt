package com.dalrara.helper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

internal suspend fun animateScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.6f, stiffness = 200f)
    )
}

internal suspend fun animateAlpha(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(targetValue = 1f, animationSpec = tween(600))
}

internal suspend fun animateProgress(progress: Animatable<Float, AnimationVector1D>) {
    progress.animateTo(targetValue = 1f, animationSpec = tween(1200, easing = LinearEasing))
}

internal suspend fun animateDots(dot: Animatable<Float, AnimationVector1D>) {
    dot.animateTo(targetValue = 1f, animationSpec = tween(300))
    dot.animateTo(targetValue = 0.3f, animationSpec = tween(300))
}
