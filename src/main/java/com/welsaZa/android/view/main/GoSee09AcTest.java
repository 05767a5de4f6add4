/*
 * Screen that sets its title from two string resources and fills a GridLayout with a 4 by 4 grid
 * of placeholder image cells. startAboutVersion is a static launcher for a different activity.
 */
package com.welsaZa.android.view.main;

import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsaZa.android.view.GoSee09AboutVersionActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

public class GoSee09AcTest extends GoSee09WithBackActivity {

    /**
     * Sets the row and column counts to dimension and adds dimension squared ImageViews. Each
     * cell's row and column spec carries weight 1, so the cells share the grid's space equally;
     * with dimension 4 that gives 16 cells, from (0,0) to (3,3).
     */
    public void fillGrid(GridLayout gridLayout, int dimension) {
        gridLayout.setRowCount(dimension);
        gridLayout.setColumnCount(dimension);
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(1, 1, 1, 1);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(getResources().getColor(R.color.dev_item_default_c));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(i, 1f),
                        GridLayout.spec(j, 1f)
                );
                params.setMargins(1, 1, 1, 1);
                gridLayout.addView(imageView, params);
            }
        }
    }

    public static void startAboutVersion(Context context) {
        context.startActivity(new Intent(context, GoSee09AboutVersionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_test;
    }

    public TextView titleView;

    public GridLayout gridLayout;

    @Override
    public void initData() {
        super.initData();
        // The two resource strings are joined by two spaces.
        String title = getString(R.string.about_ss_) + "  " + getString(R.string.app_names_);
        titleView.setText(title);
        fillGrid(gridLayout, 4);
    }


}
