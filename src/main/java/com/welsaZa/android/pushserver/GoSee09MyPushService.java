/*
 * Gives the app its own named subclass of the SDK's PushService.
 */
package com.welsaZa.android.pushserver;

import com.igexin.sdk.PushService;

public class GoSee09MyPushService extends PushService {}
