/*
 * Checks that the launcher intent opens MainActivity inside MainApplication, with AppTheme, a root
 * view tagged main, and a STABLE release level. It also checks that back behaves differently
 * either side of SDK 30, and which addresses the app's DNS returns for service and other hosts.
 */
package com.calvelor.mobile

import android.os.Build
import android.view.ViewGroup
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.modules.network.OkHttpClientProvider
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  private val app = RuntimeEnvironment.getApplication()

  private fun launch(): MainActivity {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
  }

  @Test
  fun launcherOpensMainScreen() {
    val activity = launch()
    assertTrue(activity.application is MainApplication)
    // getThemeResId is not public, so it is read by reflection.
    assertEquals(R.style.AppTheme, ReflectionHelpers.callInstanceMethod<Int>(activity, "getThemeResId"))
    assertEquals("main", activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).tag)
    // releaseLevel is lateinit, so reading it throws unless app startup set it.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
  }

  @Test
  fun backFinishesAboveApi30AndMovesTaskToBackBelow() {
    val modern = launch()
    modern.onBackPressed()
    assertTrue(modern.isFinishing)

    val old = launch()
    // SDK_INT is changed only after launch, so only this back press sees 30, and at 30 the
    // activity does not finish.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    old.onBackPressed()
    assertFalse(old.isFinishing)
  }

  @Test
  fun preferredIpv4ForServiceHostsOnly() {
    val dns = OkHttpClientProvider.createClient(app).dns
    // The service host matches case-insensitively and yields only its IPv4 address. The subdomain
    // yields just the IPv6 result, another host keeps both addresses, and an unknown host still
    // throws.
    assertEquals(listOf("127.0.0.1"), dns.lookup("Service.Example").map { it.hostAddress })
    assertEquals(listOf("0:0:0:0:0:0:0:1"), dns.lookup("www.service.example").map { it.hostAddress })
    assertEquals(2, dns.lookup("other.example").size)
    assertThrows(UnknownHostException::class.java) { dns.lookup("unknown.example") }
  }
}
