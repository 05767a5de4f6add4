// Stands in for ViseLog's FileTree (not served): a log printer that appends each line to
// <files dir>/<directory>/log.txt and to Android's log.
package com.vise.log.inner;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileTree {

    final File file;

    public FileTree(Context context, String directory) {
        File dir = new File(context.getFilesDir(), directory);
        dir.mkdirs();
        file = new File(dir, "log.txt");
    }

    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w(tag, "log file not written", e);
        }
    }
}
