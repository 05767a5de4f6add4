/*
 * Deletes one regular file by path; a directory or a missing path gives false without any delete
 * attempt.
 */
package util;

import java.io.File;

/**
 * File operations on the album's media.
 */
public class FileChecker {

    /** True when the file is gone afterwards because it was deleted. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
