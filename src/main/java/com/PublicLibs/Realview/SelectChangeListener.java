/*
 * Has a single method, so a lambda can serve as the listener.
 */
package com.PublicLibs.Realview;

/** Told when the selected window of a play layout changes. */
public interface SelectChangeListener {
    void onSelectChanged(int index);
}
