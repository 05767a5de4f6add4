/*
 * Implements Serializable, so a whole answer can be passed as one object, for example as an Intent
 * extra.
 */
package com.PublicLibs.Realview;

import java.io.Serializable;

/** A device's answer to the access-point setup token: its id, product and device keys, encrypted password. */
public class QueryToken implements Serializable {
    public String uid;
    public String pk;
    public String dk;
    public String user_id;
    public String user_password;
    public int ch_num;
}
