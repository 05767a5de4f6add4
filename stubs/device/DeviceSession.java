// Stand-in for the camera maker's device session (device.DeviceSession): custom-function calls go to
// the plain stand-in device through com.stream.SLinkLibProtocol (one open connection, reused while
// the calls name the same device); a LAN search lists the devices that announced themselves.
package device;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.Player.Source.TSearchDev;
import com.stream.SLinkLibProtocol;

import java.util.ArrayList;
import java.util.List;

public class DeviceSession {
    private static final List<TSearchDev> LAN = new ArrayList<>();
    private List<TSearchDev> found = new ArrayList<>();
    private SLinkLibProtocol open;
    private String openParams;

    /** Connects and fills the device's version; 0 done, -1 the device was not reached. */
    public synchronized int connectDevice(String connParams, DevInfo info) {
        SLinkLibProtocol p = protocol(connParams);
        if (p == null) {
            return -1;
        }
        info.usDevVerNo = p.getVersion();
        return 0;
    }

    public synchronized DevResponse callCustomFunc(String connParams, int cmd, byte[] request) {
        SLinkLibProtocol p = protocol(connParams);
        if (p == null) {
            DevResponse r = new DevResponse();
            r.ret = -1;
            return r;
        }
        return p.sendRequest(cmd, request);
    }

    public DevResponse sendCommand(String connParams, int cmd, byte[] request) {
        return callCustomFunc(connParams, cmd, request);
    }

    public synchronized void close() {
        if (open != null) {
            open.disconnect();
            open.destroyCamera();
            open = null;
            openParams = null;
        }
    }

    public void release() {
        close();
    }

    /** Searches the LAN; returns the number of devices found. */
    public int search(int seconds) {
        synchronized (LAN) {
            found = new ArrayList<>(LAN);
        }
        return found.size();
    }

    public TSearchDev getSearchResult(int index) {
        return found.get(index);
    }

    public void finishSearch() {
        found = new ArrayList<>();
    }

    /** The device side: a device on the LAN answers searches from now on. */
    public static void announce(TSearchDev dev) {
        synchronized (LAN) {
            LAN.removeIf(d -> d.sDevId.equals(dev.sDevId));
            LAN.add(dev);
        }
    }

    private SLinkLibProtocol protocol(String connParams) {
        if (open != null && connParams.equals(openParams)) {
            return open;
        }
        close();
        SLinkLibProtocol p = new SLinkLibProtocol();
        if (p.createCameraByNode(connParams) == 0 || p.connect() <= 0) {
            p.destroyCamera();
            return null;
        }
        open = p;
        openParams = connParams;
        return p;
    }
}
