// Stand-in for the camera maker's SDK data type of the same name (com.Player.Source): the fields its callers use.
package com.Player.Source;

import java.io.Serializable;

public class TDateTime implements Serializable {
    public int iYear;
    public int iMonth;
    public int iDay;
    public int iHour;
    public int iMinute;
    public int iSecond;
}
