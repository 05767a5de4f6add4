/*
 * Holds the search's recordings in multiData, a list that GoSee09SeekTimeBar.setTimeArea can draw.
 */
package com.PublicLibs.Realview;

import com.Player.Source.TVideoFile;

import java.util.List;

/** The recordings a device search found. */
public class GoSee09VideoListResult {
    public List<TVideoFile> multiData;
}
