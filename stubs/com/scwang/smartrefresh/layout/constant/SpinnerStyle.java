// Stands in for SmartRefreshLayout 1.0.x (not served): how header and footer move with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate here; the library also has Scale, FixedBehind, FixedFront and MatchLayout.
     */
    Translate
}
