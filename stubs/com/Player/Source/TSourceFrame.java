// Stand-in for the camera maker's SDK data type of the same name (com.Player.Source): the fields its callers use.
package com.Player.Source;

public class TSourceFrame {
    public int dwPlayPos;
    public byte[] iData;
    public int iLen;
    public int iWidth;
    public int iHeight;
}
