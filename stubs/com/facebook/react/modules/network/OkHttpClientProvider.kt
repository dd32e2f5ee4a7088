// Stand-in for React Native's OkHttpClientProvider: its networking builds its clients here, through
// the factory that the app installs when there is one.
package com.facebook.react.modules.network

import android.content.Context
import okhttp3.OkHttpClient

fun interface OkHttpClientFactory {
  fun createNewNetworkModuleClient(): OkHttpClient
}

object OkHttpClientProvider {
  private var factory: OkHttpClientFactory? = null

  fun setOkHttpClientFactory(factory: OkHttpClientFactory) {
    this.factory = factory
  }

  fun createClientBuilder(context: Context): OkHttpClient.Builder = OkHttpClient.Builder()

  fun createClient(context: Context): OkHttpClient = factory?.createNewNetworkModuleClient() ?: createClientBuilder(context).build()
}
