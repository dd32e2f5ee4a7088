/*
 * Hands the React host a single RendaPush module, built with the host's own context; the host then
 * finds it by name.
 */
package com.calvelor.mobile

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * 向 JS 侧提供 RendaPush 原生模块。
 */
class RendaPushPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(RendaPushModule(reactContext))
}
