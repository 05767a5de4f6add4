// Stand-in for the camera maker's native MP4 maker (com.video.h264.SLinkLibMakeMP4, an ffmpeg
// command line): it copies the input ("-i", a file path or URL) to the output file named last.
package com.video.h264;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

public class SLinkLibMakeMP4 {
    static int logLevel;
    static Mp4Callback callback;

    public interface Mp4Callback {
        void onSuccess();

        void onProgress(float progress);

        void onFailure();
    }

    public static void ffmpegExecuteLog(int level) {
        logLevel = level;
    }

    public static void setCallback(Mp4Callback cb) {
        callback = cb;
    }

    /** Runs the command; 0 when the output file was written. */
    public static int execute(String[] args) {
        if (logLevel > 0) {
            System.out.println(Arrays.toString(args));
        }
        Mp4Callback cb = callback;
        // Only the argument after "-i" and the last argument are read, so codec, format or trim
        // options have no effect here, unlike an ffmpeg run, which applies them.
        int in = Arrays.asList(args).indexOf("-i") + 1;
        if (in == 0 || in >= args.length - 1) {
            if (cb != null) {
                cb.onFailure();
            }
            return -1;
        }
        String input = args[in];
        try (InputStream from = input.contains("://") ? new URL(input).openStream() : new FileInputStream(input);
             OutputStream to = new FileOutputStream(args[args.length - 1])) {
            byte[] buf = new byte[65536];
            for (int n; (n = from.read(buf)) > 0; ) {
                to.write(buf, 0, n);
            }
        } catch (IOException e) {
            if (cb != null) {
                cb.onFailure();
            }
            return -1;
        }
        if (cb != null) {
            cb.onProgress(1f);
            cb.onSuccess();
        }
        return 0;
    }
}
