package com.calvelor.mobile

import com.igexin.sdk.PushService

/**
 * 个推推送服务。
 */
class RendaGetuiPushService : PushService()
