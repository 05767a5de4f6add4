// Stands in for the vendor push SDK (com.igexin, not rebuilt): the push client. initialize() starts the app's push service and
// gives this install a client id; registerPushIntentService() names the service that receives
// the events; sendTransmitMessage() delivers a message to it the way the push server would.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        send(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        if (clientId != null) {
            send(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /** The client id, or null until initialize() has run. */
    public String getClientid(Context context) {
        return clientId;
    }

    public void sendTransmitMessage(Context context, byte[] payload) {
        send(context, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    private void send(Context context, Intent intent) {
        if (intentService != null) {
            context.startService(intent.setClass(context, intentService));
        }
    }
}
