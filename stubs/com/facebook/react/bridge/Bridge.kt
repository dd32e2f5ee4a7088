// Stand-ins for React Native's bridge types: the JavaScript side can't run on a JVM, so these only
// carry the calls and values that the native modules use.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

interface NativeModule {
  fun getName(): String
}

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, throwable: Throwable?)
}

class ReactApplicationContext(base: Context) : ContextWrapper(base)

abstract class ReactContextBaseJavaModule(protected val reactApplicationContext: ReactApplicationContext) : NativeModule

class WritableMap {
  private val values = HashMap<String, Any?>()

  fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  fun putString(key: String, value: String?) {
    values[key] = value
  }

  fun toHashMap(): HashMap<String, Any?> = HashMap(values)
}

object Arguments {
  @JvmStatic fun createMap() = WritableMap()
}
