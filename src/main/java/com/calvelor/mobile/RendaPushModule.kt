/*
 * Exposes two promise-based methods to JavaScript as RendaPush. One plays a short beep on the main
 * thread and resolves with whether it played and a reason code. It rejects only when an exception
 * is thrown. The other resolves at once with an unconfigured status, without calling the push SDK.
 */
package com.calvelor.mobile

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RendaPushModule(val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  override fun getName(): String = "RendaPush"

  @ReactMethod
  @Suppress("DEPRECATION")
  fun playNotificationCue(promise: Promise) {
    // Every check and the tone run on the main looper. Each early exit resolves and then returns
    // from the lambda.
    Handler(Looper.getMainLooper()).post {
      try {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = Arguments.createMap()

        // Silent mode is checked first, so a silent phone reports "silent" even when notification
        // volume is above zero.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
          result.putBoolean("played", false)
          result.putString("reason", "silent")
          promise.resolve(result)
          return@post
        }

        val notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        if (notificationVolume <= 0) {
          result.putBoolean("played", false)
          result.putString("reason", "notification-volume-zero")
          promise.resolve(result)
          return@post
        }

        val toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 90)
        val started = toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 420)
        // Release is delayed 650 ms, which leaves a 230 ms margin past the 420 ms beep. It runs
        // even when startTone returned false.
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 650)
        result.putBoolean("played", started)
        result.putString("reason", if (started) "" else "tone-rejected")
        promise.resolve(result)
      } catch (error: Throwable) {
        promise.reject("NOTIFICATION_CUE_FAILED", error.message ?: "前台通知提示音播放失败", error)
      }
    }
  }

  /**
   * Resolves synchronously on the calling thread. Unlike the poll's map, this result sets no
   * "online" key.
   */
  @ReactMethod
  fun initializeGetui(promise: Promise) {
    // 安装包未写入个推 AppID，只返回未配置状态。
    val result = Arguments.createMap()
    result.putBoolean("configured", false)
    result.putString("cid", "")
    result.putString("error", "安装包尚未写入个推 AppID")
    promise.resolve(result)
  }
}
