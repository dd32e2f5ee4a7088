/*
 * Receives the push SDK's seven callbacks: service process ID, notification arrival and click,
 * client ID, command result, pass-through data and online state. It discards every one of them as
 * a no-op.
 */
package com.calvelor.mobile

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

/**
 * 个推消息回调服务；原生层不对这些回调做任何处理。
 */
class RendaGetuiIntentService : GTIntentService() {
  override fun onReceiveServicePid(context: Context, pid: Int) = Unit

  override fun onNotificationMessageArrived(context: Context, message: GTNotificationMessage) = Unit

  override fun onNotificationMessageClicked(context: Context, message: GTNotificationMessage) = Unit

  /**
   * A client ID delivered here is dropped, so callers must query the SDK directly, as
   * InitializeGetuiPoll does.
   */
  override fun onReceiveClientId(context: Context, clientid: String) = Unit

  override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) = Unit

  override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) = Unit

  override fun onReceiveOnlineState(context: Context, online: Boolean) = Unit
}
