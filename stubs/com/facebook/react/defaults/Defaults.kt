// Stand-ins for React Native's defaults: the New Architecture settings that the app reads and sets,
// and the delegate that it extends.
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = true
  lateinit var releaseLevel: ReleaseLevel
}

open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, val fabricEnabled: Boolean) :
  ReactActivityDelegate(activity, mainComponentName)
