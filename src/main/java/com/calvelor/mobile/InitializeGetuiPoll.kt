/*
 * Asks the push SDK for a client ID and resolves the promise once with a status map. The retry
 * count sits in a shared IntRef, so it carries across each time this Runnable reposts itself.
 */
package com.calvelor.mobile

import android.os.Handler
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.igexin.sdk.PushManager
import kotlin.jvm.internal.Ref

/**
 * 轮询个推 CID，最多重试 30 次，每次间隔 500 毫秒。
 */
class InitializeGetuiPoll(
  private val manager: PushManager,
  private val module: RendaPushModule,
  private val attempts: Ref.IntRef,
  private val promise: Promise,
  private val handler: Handler,
) : Runnable {
  override fun run() {
    val cid = manager.getClientid(module.context).orEmpty()
    // Starting at 0, up to 30 reposts 500 ms apart give 31 lookups, about 15 seconds, before a
    // blank ID resolves with error text.
    if (cid.isBlank() && attempts.element < 30) {
      attempts.element += 1
      handler.postDelayed(this, 500)
      return
    }

    val result = Arguments.createMap()
    result.putBoolean("configured", true)
    result.putString("cid", cid)
    result.putBoolean("online", manager.isPushTurnedOn(module.context))
    result.putString("error", if (cid.isBlank()) "个推服务已启动，但暂未取得设备 CID" else "")
    promise.resolve(result)
  }
}
