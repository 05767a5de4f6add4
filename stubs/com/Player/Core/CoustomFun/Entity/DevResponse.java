// Stand-in for the camera maker's SDK custom-function reply (com.Player.Core.CoustomFun.Entity.DevResponse).
package com.Player.Core.CoustomFun.Entity;

public class DevResponse {
    // 0 answered, -1 the device was not reached
    public int ret;
    public String responseJson;
}
