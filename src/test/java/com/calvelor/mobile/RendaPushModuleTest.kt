/*
 * Checks the notification cue under each ringer and volume case, and the Getui status when no
 * AppID is set. Also defines TestPromise, which the other tests use to record how a native call
 * settles. cue() sets the ringer mode and notification volume, calls playNotificationCue, and
 * idles the main looper so posted work finishes before the result is read.
 */
package com.calvelor.mobile

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator

/** Records what a native method settles its promise with. */
class TestPromise : Promise {
  /**
   * Stays null until the promise settles; a later settle overwrites it.
   */
  var value: Map<String, Any?>? = null

  override fun resolve(value: Any?) {
    // Resolving with anything but a WritableMap throws ClassCastException; toHashMap returns a
    // copy.
    this.value = (value as WritableMap).toHashMap()
  }

  override fun reject(code: String, message: String?, throwable: Throwable?) {
    // Only the code is kept, so a rejection reads as a one-key map.
    value = mapOf("rejected" to code)
  }
}

@RunWith(RobolectricTestRunner::class)
class RendaPushModuleTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val module = app.reactHost.getNativeModule("RendaPush") as RendaPushModule
  private val audio = app.getSystemService(AudioManager::class.java)!!

  private fun cue(ringerMode: Int, volume: Int): Map<String, Any?>? {
    audio.ringerMode = ringerMode
    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0)
    val promise = TestPromise()
    module.playNotificationCue(promise)
    shadowOf(Looper.getMainLooper()).idle()
    return promise.value
  }

  @Test
  fun notificationCue() {
    assertEquals(mapOf("played" to true, "reason" to ""), cue(AudioManager.RINGER_MODE_NORMAL, 5))
    // single() fails unless exactly one tone has been played so far.
    val tone = ShadowToneGenerator.getPlayedTones().single()
    assertEquals(ToneGenerator.TONE_PROP_BEEP, tone.type())
    assertEquals(Duration.ofMillis(420), tone.duration())

    assertEquals(mapOf("played" to false, "reason" to "silent"), cue(AudioManager.RINGER_MODE_SILENT, 5))
    assertEquals(mapOf("played" to false, "reason" to "notification-volume-zero"), cue(AudioManager.RINGER_MODE_NORMAL, 0))
    // Still one tone: the silent and zero-volume calls returned a reason without playing.
    assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
  }

  @Test
  fun getuiStatusIsUnconfigured() {
    val promise = TestPromise()
    module.initializeGetui(promise)
    // Checked without idling the looper, so this result is settled at once; it carries no online
    // key.
    assertEquals(mapOf("configured" to false, "cid" to "", "error" to "安装包尚未写入个推 AppID"), promise.value)
  }
}
