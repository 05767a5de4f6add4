// Stand-in for the camera maker's SDK data type of the same name (com.Player.Source): the fields its callers use.
package com.Player.Source;

public class Date_Time {
    public short year;
    public short month;
    public byte day;
    public byte hour;
    public byte minute;
    public byte second;
}
