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

  private fun poll(manager: PushManager): TestPromise {
    val promise = TestPromise()
    val handler = Handler(Looper.getMainLooper())
    handler.post(InitializeGetuiPoll(manager, module, Ref.IntRef(), promise, handler))
    return promise
  }

  @Test
  fun pollGivesUpAfterThirtyRetries() {
    val promise = poll(PushManager.getInstance())
    looper.idleFor(Duration.ofMillis(14_999))
    assertNull(promise.value)
    looper.idleFor(Duration.ofMillis(1))
    assertEquals(mapOf("configured" to true, "cid" to "", "online" to false, "error" to "个推服务已启动，但暂未取得设备 CID"), promise.value)
  }

  @Test
  fun pollResolvesWhenCidArrives() {
    val manager = mock(PushManager::class.java)
    `when`(manager.getClientid(any())).thenReturn(null, "", "cid-1")
    `when`(manager.isPushTurnedOn(any())).thenReturn(true)
    val promise = poll(manager)
    looper.idleFor(Duration.ofMillis(999))
    assertNull(promise.value)
    looper.idleFor(Duration.ofMillis(1))
    assertEquals(mapOf("configured" to true, "cid" to "cid-1", "online" to true, "error" to ""), promise.value)
  }

  @Test
  fun getuiServicesAreDeclaredAndCreate() {
    app.packageManager.getServiceInfo(ComponentName(app, RendaGetuiPushService::class.java), 0)
    app.packageManager.getServiceInfo(ComponentName(app, RendaGetuiIntentService::class.java), 0)
    Robolectric.buildService(RendaGetuiPushService::class.java).create()
    Robolectric.buildService(RendaGetuiIntentService::class.java).create()
  }
}
