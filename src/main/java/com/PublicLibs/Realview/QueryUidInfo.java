/*
 * Keeps just one field, dk, from the record.
 */
package com.PublicLibs.Realview;

/** The cloud's record of a registered device id; dk is its device key. */
public class QueryUidInfo {
    public String dk;
}
