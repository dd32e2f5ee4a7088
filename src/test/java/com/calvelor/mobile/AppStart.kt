/*
 * Launches the app once under Robolectric and prints what happens instead of asserting it. It sets
 * the ringer mode and the notification volume from system properties, opens MainActivity through
 * the launcher intent, settles both RendaPush calls, presses back, and resolves a host through the
 * app's network client.
 */
package com.calvelor.mobile

import android.media.AudioManager
import android.os.Looper
import com.facebook.react.modules.network.OkHttpClientProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would and plays the JavaScript side once. Inputs: -Dringer=normal|silent,
 * -Dvolume=N (notification stream), -Dhost=NAME.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val audio = app.getSystemService(AudioManager::class.java)!!
    audio.ringerMode = if (System.getProperty("ringer") == "silent") AudioManager.RINGER_MODE_SILENT else AudioManager.RINGER_MODE_NORMAL
    // Volume defaults to 5; a value that is not a number makes toInt throw and ends the run.
    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, System.getProperty("volume", "5").toInt(), 0)
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    println("launched ${intent.component!!.className}")

    val module = app.reactHost.getNativeModule("RendaPush") as RendaPushModule
    val cue = TestPromise()
    val getui = TestPromise()
    module.playNotificationCue(cue)
    module.initializeGetui(getui)
    // idle() runs only work that is due now; a poll posted with a delay stays queued, so a value
    // can print as null.
    shadowOf(Looper.getMainLooper()).idle()
    println("playNotificationCue settled with ${cue.value}")
    println("initializeGetui settled with ${getui.value}")

    // Whether this finishes the activity depends on SDK_INT, as MainApplicationTest checks.
    activity.onBackPressed()
    println("back pressed: finishing=${activity.isFinishing}")

    val host = System.getProperty("host", "service.example")
    // Uses the factory the app installed, if there is one; an unknown host throws
    // UnknownHostException.
    println("$host resolves to ${OkHttpClientProvider.createClient(app).dns.lookup(host).map { it.hostAddress }}")
  }
}
