// Stands in for the vendor push SDK (com.igexin, not rebuilt): the service the push connection runs in. The stand-in keeps no
// connection, so it only has to exist under the app's subclass.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
