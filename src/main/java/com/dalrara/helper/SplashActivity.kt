package com.dalrara.helper

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化安防
        SecurityGuard.init(this)
        setContent {
            SplashView {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
