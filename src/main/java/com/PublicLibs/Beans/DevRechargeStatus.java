/*
 * Holds the body of a 4G device's data plan: a status code, the plan name, and the service start
 * and end times as strings.
 */
package com.PublicLibs.Beans;

import java.io.Serializable;

/** A 4G device's data plan. */
public class DevRechargeStatus {

    public static class DevRechargeBody implements Serializable {
        // 0 not activated, 1 expired, 2 in use, 3 not shown
        public int status;
        public String comboName;
        public String serverStartTime;
        public String serverEndTime;
    }
}
