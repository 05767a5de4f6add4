// Stand-in for the camera maker's cloud client: a device's connection details (com.Player.web.request.P2pConnectInfo).
package com.Player.web.request;

public class P2pConnectInfo {
    public String umid;
    public String user;
    public String passwd;
    public String dev_name;
    public int channel;
    public String dev_id;
}
