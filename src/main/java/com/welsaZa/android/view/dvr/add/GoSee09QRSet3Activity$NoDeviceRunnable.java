package com.welsaZa.android.view.dvr.add;

import top.kdzn.gosee.android.R;

/**
 * Shows the no-device toast. It is posted through the handler so it runs on the handler's thread
 * rather than the search thread.
 */
public class GoSee09QRSet3Activity$NoDeviceRunnable implements java.lang.Runnable  {
        public final GoSee09QRSet3Activity activity;
        
        public GoSee09QRSet3Activity$NoDeviceRunnable(GoSee09QRSet3Activity activity) {
            this.activity = activity;
        }


        @Override
        public void run() {
            GoSee09QRSet3Activity.showMessageFromRunnable(this.activity, R.string.no_search_s_device);
        }
    }
