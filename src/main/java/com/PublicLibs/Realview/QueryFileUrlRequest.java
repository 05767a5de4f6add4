/*
 * Sends the ids as one array, so several files can be asked for at once.
 */
package com.PublicLibs.Realview;

/** Asks the cloud for the download addresses of stored files. */
public class QueryFileUrlRequest {
    public String[] file_ids;
}
