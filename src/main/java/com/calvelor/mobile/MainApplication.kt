/*
 * Sets up React Native when the process starts. It installs an HTTP client factory whose DNS
 * prefers IPv4 for two hosts, sets the new-architecture release level from build config, then
 * loads React Native and notifies Expo lifecycle listeners. The React host is built lazily from
 * autolinked packages plus the custom push package.
 */
package com.calvelor.mobile

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.modules.network.OkHttpClientProvider
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory
import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

class MainApplication : Application(), ReactApplication {

  /**
   * The package list, including the RendaPushPackage added here, is built only once, on first
   * access to the host.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      context = applicationContext,
      packageList =
        PackageList(this).packages.apply {
          add(RendaPushPackage())
        },
    )
  }

  override fun onCreate() {
    super.onCreate()
    OkHttpClientProvider.setOkHttpClientFactory {
      OkHttpClientProvider.createClientBuilder(applicationContext)
        .dns(object : Dns {
          override fun lookup(hostname: String): List<InetAddress> {
            val addresses = Dns.SYSTEM.lookup(hostname)
            // The host name check ignores case. Every other host gets the system resolver's result
            // unchanged and in its original order.
            if (!hostname.equals("service.example", true) && !hostname.equals("www.service.example", true)) {
              return addresses
            }
            // 对该站点优先使用 IPv4 地址，没有时回退到全部解析结果。
            val preferredIpv4 = addresses.filterIsInstance<Inet4Address>()
            return preferredIpv4.ifEmpty { addresses }
          }
        })
        .build()
    }
    // The build-config string is uppercased before the enum lookup, so a name in lowercase still
    // matches. An unknown name falls back to STABLE instead of throwing out of onCreate.
    DefaultNewArchitectureEntryPoint.releaseLevel = try {
      ReleaseLevel.valueOf(BuildConfig.REACT_NATIVE_RELEASE_LEVEL.uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseLevel.STABLE
    }
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
