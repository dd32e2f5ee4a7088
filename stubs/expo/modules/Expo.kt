// Stand-ins for Expo's modules core: no Expo module is built here, so there is none to load or
// tell, and the host and delegate are React Native's own.
package expo.modules

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>) = ReactHost(context, packageList)
}

object ApplicationLifecycleDispatcher {
  fun onApplicationCreate(application: Application) = Unit

  fun onConfigurationChanged(application: Application, newConfig: Configuration) = Unit
}

class ReactActivityDelegateWrapper(activity: ReactActivity, val isNewArchitectureEnabled: Boolean, private val delegate: ReactActivityDelegate) :
  ReactActivityDelegate(activity, null) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onBackPressed() = delegate.onBackPressed()
}
