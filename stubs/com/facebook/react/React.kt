// Stand-ins for React Native's host classes: the JavaScript runtime and renderer can't run on a
// JVM, so the host only makes the packages' native modules and finds them by name, as the bridge
// would, and the root view is a plain view that names its component.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface ReactApplication {
  val reactHost: ReactHost
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

class ReactHost(context: Context, packages: List<ReactPackage>) {
  private val reactContext = ReactApplicationContext(context)
  private val modules = packages.flatMap { it.createNativeModules(reactContext) }.associateBy { it.getName() }

  fun getNativeModule(name: String): NativeModule? = modules[name]
}

/** The autolinked packages: none in this build. */
class PackageList(application: Application) {
  val packages: MutableList<ReactPackage> = ArrayList()
}

/** No native libraries to load here. */
object ReactNativeApplicationEntryPoint {
  fun loadReactNative(context: Context) = Unit
}

open class ReactActivityDelegate(protected val activity: Activity, private val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as ReactApplication).reactHost
    activity.setContentView(FrameLayout(activity).apply { tag = mainComponentName })
  }

  /** No JavaScript here handles back. */
  open fun onBackPressed(): Boolean = false
}
