/*
 * Declares an empty final class with no members.
 */
package com.welsaZa.android.view.main;

public final class MainViewConstants {
}
