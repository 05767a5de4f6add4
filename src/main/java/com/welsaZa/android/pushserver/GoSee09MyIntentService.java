/*
 * Handles push SDK callbacks and turns alarm payloads into system notifications. A transparent
 * message is parsed from JSON into GoSee09AlarmMessage. When its alert body is non-empty, an
 * update-list broadcast goes out and showAlarmNotification raises the shared counter, gets the
 * notification manager and calls showNotification. That method picks the tap target and builds a
 * custom layout and channel. It applies lights, vibration and sound by the settings, then posts at
 * once or after the snapshot loads.
 */
package com.welsaZa.android.pushserver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import util.Logger;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.Header;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.bumptech.glide.Glide;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.utils.GoSee09AudioPlayManager;
import com.welsaZa.android.view.GoSee09LaunchActivity;
import com.welsaZa.android.view.realview.video.VideoActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;
import compat.NotificationHelper;

import api.ApiClient;
import api.PrefsUtil;

import java.util.ArrayList;

import core.AppSettings;

import com.bumptech.glide.request.target.SimpleTarget;

import top.kdzn.gosee.android.R;

import com.bumptech.glide.request.transition.Transition;

import util.BackgroundRunner;
import util.DeviceInfo;
import util.DevListCache;

/**
 * Push使用的服务类。
 */
public class GoSee09MyIntentService extends GTIntentService {

    public NotificationManager notificationManager;
    /**
     * Static, so ids keep rising across service instances for the life of the process. Each alarm
     * gets a new id, which adds a notification instead of replacing the last one.
     */
    public static int notifyCount = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        //将clienId赋值给DevListCache
        DevListCache.clientId = clientid;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one, and the reply is handled there. An empty client id sends nothing. The
     * device type is 2 when isAltDeviceType holds and 1 otherwise.
     */
    @SuppressLint("HandlerLeak")
    public final void setUserPush(final Context context, String clientid) {

        if (TextUtils.isEmpty(clientid)) return;
        int device = DeviceInfo.isAltDeviceType(context) ? 2 : 1;
        ApiClient.getInstance().requestUserPush(1, device, clientid, 1, 0,
                "getui", 0, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Success means only a non-null response whose header code is 200. A null
                        // response, a null header or any other code shows the failure toast.
                        ResponseCommon response = (ResponseCommon) msg.obj;
                        if (response != null) {
                            Header header = response.h;
                            if (header != null && header.e == 200) {
                                return;
                            }
                        }
                        Toast.makeText(context, R.string.s_set_user_push_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg != null && msg.getPayload() != null) {
            String data = new String(msg.getPayload());
            if (!TextUtils.isEmpty(data)) {
                GoSee09AlarmMessage alarmMessage = BackgroundRunner.getInstance().fromJson(data, GoSee09AlarmMessage.class);
                // Only a message with aps, aps.alert and a non-empty body goes on, because
                // showAlarmNotification dereferences aps.alert and showNotification edits the
                // body.
                if (alarmMessage != null && alarmMessage.aps != null &&
                        alarmMessage.aps.alert != null && !TextUtils.isEmpty(alarmMessage.aps.alert.body)) {

                    context.sendBroadcast(updateListIntent);

                    showAlarmNotification(context, context.getString(R.string.app_name), alarmMessage);
                }
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.log("onReceiveOnlineState");
    }

    public Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.log("onReceiveCommandResult");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.log("onNotificationMessageArrived");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Logger.log("onNotificationMessageClicked");
    }

    public void showAlarmNotification(Context context, String title, GoSee09AlarmMessage bean) {
        // The counter rises before showNotification reads it, so the first alarm posts with id 1.
        ++notifyCount;

        // This must be set before showNotification, which posts through it.
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        GoSee09AlarmMessageBodyAlert alert = bean.aps.alert;
        showNotification(context, alert.title, alert.body, bean.AlarmTime, bean.AlarmSmallImg, bean.CameraId);

    }

    /**
     * @param imageUrl   小图url
     */
    public void showNotification(Context context, String alarmTitle,
                                 String alarmBody, String alarmTime, String imageUrl, String devId) {
        Intent intent = null;
        GoSee09Application application = (GoSee09Application) context.getApplicationContext();
        // VideoActivity is used whenever devId is non-null and the cached node list is non-empty.
        // The loop adds the first node whose devId matches, as a one-element "nodes" list, and
        // stops. If no node matches, VideoActivity still opens, without the extra. For example,
        // devId "A" with nodes B and A gives nodes [A].
        if (devId != null && application.getCameraNodes() != null && application.getCameraNodes().size() != 0) {
            intent = new Intent(context, VideoActivity.class);
            ArrayList<GoSee09PlayNode> nodes = new ArrayList<>();
            for (GoSee09PlayNode node : application.getCameraNodes()) {
                if (devId.equals(node.getDevId())) {
                    nodes.add(node);
                    intent.putExtra("nodes", nodes);
                    break;
                }
            }
        } else {
            intent = new Intent(context, GoSee09LaunchActivity.class);
        }
        // The request code is the millisecond time modulo 100000, in the range 0 to 99999; a time
        // ending in 123456 gives 23456. Differing codes stop a new alarm from reusing an earlier
        // PendingIntent with its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() % 100000), intent, PendingIntent.FLAG_IMMUTABLE);
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                R.layout.gosee09_notification);
        remoteView
                .setTextViewText(R.id.id__title, alarmTitle);
        //全角标点替换为半角
        alarmBody = alarmBody.replaceAll("【", "[");
        // replaceAll takes a regex, but none of these characters is special in one, so each is
        // replaced literally. alarmBody must be non-null.
        alarmBody = alarmBody.replaceAll("：", ":");
        alarmBody = alarmBody.replaceAll("，", ",");
        alarmBody = alarmBody.replaceAll("。", ".");
        alarmBody = alarmBody.replaceAll("】", "]");
        alarmBody = alarmBody.replaceAll("！", "!");
        remoteView
                .setTextViewText(R.id.content, alarmBody);
        final Notification notification;
        boolean quiet = AppSettings.noDisturb;//为false时开启灯光和震动
        boolean hasVoice = AppSettings.alarmSound;
        // From API 26 a notification needs a channel. The id is fixed per package, so each later
        // alarm reuses the same channel. Its sound is cleared, so any alarm sound comes only from
        // the audio manager below.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = context.getPackageName() + "_alarm_channelId";
            String channelName = context.getPackageName() + "_alarm_channelName";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = NotificationHelper.createChannel(
                    channelId,
                    channelName,
                    importance);
            mChannel.setSound(null, null);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(mChannel);
            notification = new NotificationCompat.Builder(context, channelId)
                    .setContentText(alarmBody)
                    .build();
        } else {
            notification = new Notification();
        }

        // No-disturb skips lights, vibration and sound, and sound also needs alarmSound. A
        // non-empty motion_tone preference is played as a URI; otherwise the bundled alarm
        // resource plays, with beforeAlarm and afterAlarm called around the start.
        if (!quiet) {
            notification.defaults = Notification.DEFAULT_LIGHTS
                    | Notification.DEFAULT_VIBRATE;//默认灯光和震动
            if (hasVoice) {
                GoSee09AudioPlayManager.getInstance().beforeAlarm();
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.gosee09_alarm);
                String path = PrefsUtil.getString(context, "motion_tone", null);
                if (!TextUtils.isEmpty(path)) {
                    GoSee09AudioPlayManager.builder().setSource(context, Uri.parse(path),
                            GoSee09AudioPlayManager.MediaPlayerBuilder.TYPE.URI).build().start();
                } else {
                    GoSee09AudioPlayManager.builder().setSource(context, uri,
                            GoSee09AudioPlayManager.MediaPlayerBuilder.TYPE.URI).build().start();
                }
                GoSee09AudioPlayManager.getInstance().afterAlarm();
            }
        }

        // The notification is removed when tapped, and the custom RemoteViews serves as its
        // layout.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = alarmBody;
        notification.contentView = remoteView;
        notification.icon = R.drawable.gosee09_my_icon;
        notification.contentIntent = pendingIntent;
        Logger.printWithContext(context, "notifyId :" + notifyCount);
        // With no image the notification is posted at once. Otherwise it is posted from the Glide
        // callbacks: with the bitmap when ready, or without it when the load fails or is cleared.
        if (TextUtils.isEmpty(imageUrl)) {
            notificationManager.notify(notifyCount, notification);
            return;
        }
        // This alarm's id, as a later alarm raises the counter before this load ends.
        final int notifyId = notifyCount;
        // remoteView and notification are shared with these callbacks, so the bitmap is set into
        // the layout before the notification is posted.
        Glide.with(getApplicationContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                remoteView.setImageViewBitmap(R.id.id__iv_img, resource);
                notificationManager.notify(notifyId, notification);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                notificationManager.notify(notifyId, notification);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                notificationManager.notify(notifyId, notification);
            }
        });


    }


}
