// Stand-in for the camera maker's cloud client: a REST reply (com.Player.web.response.ResponseNewBaseDictionary).
package com.Player.web.response;

public class ResponseNewBaseDictionary {
    public int code;
    // REST paths: an org.json JSONObject or JSONArray (toString() gives its JSON); the account, device
    // and share calls: their result object (UserInfo, ResponseAddNodeBody, a List), or a String on 409
    public Object data;

    public ResponseNewBaseDictionary(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
