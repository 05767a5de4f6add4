/*
 * Carries the id alongside file_url, so each answer names the file it belongs to.
 */
package com.PublicLibs.Realview;

/** A stored file's id and download address. */
public class QueryFileUrlResponse {
    public String id;
    public String file_url;
}
