// Stand-in for the camera maker's IoT connection (connection.ConnectionManager): holds the device
// (uid) the app keeps a cloud connection to; the in-memory cloud (api.ApiClient) needs no socket.
package connection;

import android.content.Context;

public class ConnectionManager {
    private static ConnectionManager instance;
    // the connected device's uid, null when none
    public String uid;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void connect(Context context, String productKey, String productSecret, String uid) {
        this.uid = uid;
    }

    public void disconnect() {
        uid = null;
    }
}
