/*
 * Shows the activation screen: the device ID with a copy button, a live trial countdown and a code
 * entry field. Remaining trial time is read from LicenseManager once a second. The button passes
 * the trimmed code to LicenseManager.activate, and a non-null expiry leads to a toast and a call
 * to onActivated. Errors stay in the local message state until the code is edited.
 */
package com.dalrara.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * 激活页：设备ID（可复制）、试用剩余时间、激活码输入。
 * 试用结束后替代整个应用；从「我的」进入时可返回（onBack）。
 */
@Composable
fun ActivateScreen(context: Context, onActivated: () -> Unit, onBack: (() -> Unit)? = null) {
    // Both values survive recomposition but not leaving the screen; editing the field clears
    // message.
    var code by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // Starts from the current value and re-reads it every second; the loop ends when the screen
    // leaves composition and its coroutine is cancelled.
    val remainingMs by produceState(LicenseManager.getTrialRemainingMs(context)) {
        while (true) {
            delay(1000)
            value = LicenseManager.getTrialRemainingMs(context)
        }
    }
    // Computed once per screen instance. The shown text comes from formatDeviceId, while the copy
    // button puts the value of getDeviceId on the clipboard.
    val deviceId = remember { DeviceId.formatDeviceId(context) }

    Column(Modifier.fillMaxSize().background(Color(0xFF0F2A3F)).padding(20.dp)) {
        // The back arrow appears only when a back callback is passed.
        if (onBack != null) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = Color.White) }
        }
        Spacer(Modifier.height(24.dp))
        Text("软件激活", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(20.dp))
        Surface(shape = RoundedCornerShape(12.dp), color = Color.White.copy(alpha = 0.08f), modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(14.dp)) {
                Text("设备ID", color = Color(0xFF9FB8CC), fontSize = 12.sp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(deviceId, color = Color.White, fontSize = 16.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
                    TextButton(onClick = {
                        val cb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cb.setPrimaryClip(ClipData.newPlainText("设备ID", DeviceId.getDeviceId(context)))
                        Toast.makeText(context, "设备ID已复制", Toast.LENGTH_SHORT).show()
                    }, content = CopyDeviceIdButtonContent)
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // Example: 125000 ms gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, shown as 2:05.
        // Minutes are not wrapped into hours, so 90 minutes show as 90:00. Zero or less switches
        // to the red ended text.
        Text(
            if (remainingMs > 0) "试用剩余 %d:%02d".format(remainingMs / 60_000, remainingMs / 1000 % 60) else "试用已结束，请输入激活码",
            color = if (remainingMs > 0) Color(0xFF7FB3D8) else Color(0xFFE74C3C), fontSize = 13.sp
        )
        Spacer(Modifier.height(20.dp))
        OutlinedTextField(
            value = code,
            onValueChange = { code = it; message = null },
            modifier = Modifier.fillMaxWidth(),
            placeholder = ActivationCodePlaceholder,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
        )
        Spacer(Modifier.height(14.dp))
        // A blank field skips activate entirely; otherwise a null expiry from activate means the
        // code was rejected.
        Button(
            onClick = {
                val expire = if (code.isBlank()) null else LicenseManager.activate(context, code.trim())
                message = when {
                    code.isBlank() -> "请输入激活码"
                    expire == null -> "激活码无效"
                    else -> "激活成功，${LicenseManager.formatExpire(expire)}"
                }
                if (expire != null) {
                    // On success the same message text is toasted, then onActivated lets the
                    // caller leave this screen.
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    onActivated()
                }
            },
            modifier = Modifier.fillMaxWidth().height(46.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2980B9))
        ) { Text("激活", fontSize = 15.sp) }
        // Shown below the button in light red for both errors and the success text.
        message?.let {
            Spacer(Modifier.height(10.dp))
            Text(it, color = Color(0xFFF5B7B1), fontSize = 13.sp)
        }
    }
}
