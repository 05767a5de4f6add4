// Stand-in for the camera maker's cloud client: the body of an add-device reply (com.Player.web.response.ResponseAddNodeBody).
package com.Player.web.response;

public class ResponseAddNodeBody {
    public String node_id;
    public String dev_id;
}
