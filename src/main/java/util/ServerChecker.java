/*
 * A daemon loop asks the API client to reconnect with its two modes, then sleeps five seconds.
 * Both flags are static and volatile, so any thread can set them and the loop sees the change on
 * its next pass.
 */
package util;

import api.ApiClient;

/**
 * Keeps the cloud connection up while the app runs: every few seconds it reconnects the client,
 * except while paused (a setup screen talks to a device's own hotspot), until stopRequested.
 */
public class ServerChecker extends Thread {
    public static volatile boolean stopRequested;
    public static volatile boolean paused;

    public ServerChecker() {
        // Daemon, so this loop never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!stopRequested) {
            if (!paused) {
                ApiClient.getInstance().reconnect(ApiClient.MODE_DEFAULT, ApiClient.MODE_ALT);
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once, whatever stopRequested holds.
                return;
            }
        }
    }
}
