/*
 * Reuses the photo page unchanged except that type becomes 1, set in the constructor before any
 * lifecycle method runs.
 */
package com.welsaZa.android.view.main;

/**
 * The album's video page (media type 1): the recordings under the app's Movies folder.
 */
public class GoSee09VideoFragment extends GoSee09PhotoFragment {

    public GoSee09VideoFragment() {
        type = 1;
    }
}
