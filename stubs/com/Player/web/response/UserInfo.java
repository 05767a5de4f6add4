// Stand-in for the camera maker's cloud client: the signed-in account (com.Player.web.response.UserInfo).
package com.Player.web.response;

import android.app.Application;

import api.ApiClient;

public class UserInfo {
    public String user_id;
    public String account;
    public String email;

    public String getFullName() {
        return account;
    }

    /** Sets the client's signed-in user; null signs it out. */
    public static void setUserInfo(Application application, UserInfo info) {
        ApiClient.getInstance().setCurrentUser(info);
    }
}
