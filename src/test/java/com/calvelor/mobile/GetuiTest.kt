/*
 * Checks when the Getui client-ID poll settles, and that both Getui services are declared and can
 * be created. Each poll is posted to a main-looper Handler with a fresh retry counter. Virtual
 * time then advances, so the test pins the exact millisecond at which the promise settles.
 */
package com.calvelor.mobile

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import com.igexin.sdk.PushManager
import java.time.Duration
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetuiTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val module = app.reactHost.getNativeModule("RendaPush") as RendaPushModule
  private val looper = shadowOf(Looper.getMainLooper())

  /** Runs the poll on the main looper; checks it settles at settleMillis and not before. */
  private fun poll(manager: PushManager, settleMillis: Long): Map<String, Any?>? {
    val promise = TestPromise()
    val handler = Handler(Looper.getMainLooper())
    // IntRef starts at 0, so every poll begins with no retries counted.
    handler.post(InitializeGetuiPoll(manager, module, Ref.IntRef(), promise, handler))
    // The promise must still be unsettled one millisecond before settleMillis, and the final
    // millisecond must settle it.
    looper.idleFor(Duration.ofMillis(settleMillis - 1))
    assertNull(promise.value)
    looper.idleFor(Duration.ofMillis(1))
    return promise.value
  }

  @Test
  fun pollGivesUpAfterThirtyRetries() {
    assertEquals(
      mapOf("configured" to true, "cid" to "", "online" to false, "error" to "个推服务已启动，但暂未取得设备 CID"),
      poll(PushManager.getInstance(), 15_000),
    )
  }

  @Test
  fun pollResolvesWhenCidArrives() {
    val manager = mock(PushManager::class.java)
    // Successive calls get null, then "", then cid-1. At one poll per 500 ms, the polls at 0 ms
    // and 500 ms miss and the one at 1,000 ms settles.
    `when`(manager.getClientid(any())).thenReturn(null, "", "cid-1")
    `when`(manager.isPushTurnedOn(any())).thenReturn(true)
    assertEquals(mapOf("configured" to true, "cid" to "cid-1", "online" to true, "error" to ""), poll(manager, 1_000))
  }

  @Test
  fun getuiServicesAreDeclaredAndCreate() {
    // getServiceInfo throws when the service is not in the manifest, so these lines act as
    // assertions.
    app.packageManager.getServiceInfo(ComponentName(app, RendaGetuiPushService::class.java), 0)
    app.packageManager.getServiceInfo(ComponentName(app, RendaGetuiIntentService::class.java), 0)
    Robolectric.buildService(RendaGetuiPushService::class.java).create()
    Robolectric.buildService(RendaGetuiIntentService::class.java).create()
  }
}
