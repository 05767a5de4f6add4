// Stand-in for the camera maker's SDK data type of the same name (com.Player.Source): the fields its callers use.
package com.Player.Source;

public class TAlarmProbe {
    public int bIfEnable;
}
