// Stands in for SmartRefreshLayout 1.0.x (not served): the view shown below the content while load-more is enabled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView here; the library's footer interface also has the state and animation callbacks.
 */
public interface RefreshFooter {
    View getView();
}
