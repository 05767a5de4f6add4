/*
 * Hosts playback of one device's recordings and switches between a storage-playback fragment and a
 * cloud-playback fragment through a two-tab bar. Callers launch it with start or startWithSeek,
 * which pack the node and time range into the intent. initData unpacks these into fields, shows
 * tab 0 and applies the current orientation. The tab listener set in initTabs calls
 * switchFragment, which builds each fragment once from those fields and swaps it into the content
 * container. applyOrientation runs at launch and on every configuration change to hide or show the
 * title bar.
 */
package com.welsaZa.android.view.realview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.Player.Source.TDateTime;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;
import java.util.Locale;

import top.kdzn.gosee.android.R;

public class GoSee09PlayBackActivity extends GoSee09WithBackActivity {
    public CommonTabLayout tabLayout;
    public View title_layout;

    /**
     * These are filled only in initData. seekTime stays null when the activity was launched
     * through start rather than startWithSeek.
     */
    public TDateTime startTime, endTime, seekTime;
    public GoSee09PlayNode playNode;
    public GoSee09RemotePlayFragment remote_play_fragment;
    public GoSee09CloudStoragePLayFragment cloud_play_fragment;

    /**
     * The extra keys here must match the ones initData reads. No seekTime extra is put, so
     * getSerializableExtra returns null for it there.
     */
    public static void start(Context context, GoSee09PlayNode node, TDateTime start, TDateTime end) {
        Intent intent = new Intent(context, GoSee09PlayBackActivity.class);
        intent.putExtra("playNode", node);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        context.startActivity(intent);
    }

    /**
     * Same as start plus a seekTime extra. Only the storage-playback fragment is handed that
     * value.
     */
    public static void startWithSeek(Context context, GoSee09PlayNode node, TDateTime start, TDateTime end, TDateTime seek) {
        Intent intent = new Intent(context, GoSee09PlayBackActivity.class);
        intent.putExtra("playNode", node);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        intent.putExtra("seekTime", seek);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_ac_video_playback;
    }

    @Override
    public void initData() {
        super.initData();
        // Extras are read before switchFragment(0) because each fragment's constructor captures
        // playNode, startTime and endTime when it is created. Switching first would build the
        // fragment with null fields.
        Intent intent = getIntent();
        playNode = (GoSee09PlayNode) intent.getSerializableExtra("playNode");
        startTime = (TDateTime) intent.getSerializableExtra("startTime");
        endTime = (TDateTime) intent.getSerializableExtra("endTime");
        seekTime = (TDateTime) intent.getSerializableExtra("seekTime");
        tabLayout.setVisibility(View.VISIBLE);
        switchFragment(0);
        // The launch orientation is applied once here; later rotations arrive through
        // onConfigurationChanged. title_layout must already be bound, because applyOrientation
        // dereferences it.
        applyOrientation(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This callback only fires when the activity handles the configuration change itself.
        // Otherwise the platform recreates the activity instead.
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Landscape goes full screen without the title bar; portrait restores both.
    public void applyOrientation(Configuration c) {
        if (c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            enterFullScreen();
            title_layout.setVisibility(View.GONE);
        } else {
            isLandscape = false;
            exitFullScreen();
            title_layout.setVisibility(View.VISIBLE);
        }
    }

    // Tab 0 shows local storage playback, any other tab cloud playback.
    public void switchFragment(int position) {
        // Each call builds and commits one transaction. commit is asynchronous, so the swap takes
        // effect when the fragment manager next runs its pending operations.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            // Fragments are created lazily and kept in fields, so switching tabs back and forth
            // reuses the same instance. For that reason the seek time is applied only when the
            // storage fragment is first created.
            if (remote_play_fragment == null) {
                remote_play_fragment = new GoSee09RemotePlayFragment(playNode, startTime, endTime);
                remote_play_fragment.setSeekTime(seekTime);
            }
            // replace removes whatever fragment is in ll_content before adding this one. The
            // class-name tag lets the fragment manager find it by tag.
            transaction.replace(R.id.ll_content, remote_play_fragment, GoSee09RemotePlayFragment.class.getName());
        } else {
            if (cloud_play_fragment == null) {
                cloud_play_fragment = new GoSee09CloudStoragePLayFragment(playNode, startTime, endTime);
            }
            transaction.replace(R.id.ll_content, cloud_play_fragment, GoSee09CloudStoragePLayFragment.class.getName());
        }
        transaction.commit();
    }

    @Override
    public void initTabs(Bundle savedInstanceState) {
        super.initTabs(savedInstanceState);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab order matters: index 0 is storage and index 1 is cloud, which matches the position
        // test in switchFragment. Icon ids of 0 pass no icon resources.
        mTabEntities.add(new TabEntity(getString(R.string.s_storage_playback), 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.s_Cloud_playback), 0, 0));
        tabLayout.setTabData(mTabEntities);
        // Selecting a tab swaps the fragment. Reselecting the current tab does nothing, so the
        // shown fragment is not replaced again.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Tab model for CommonTabLayout: a title and two icon resource ids, plus an optional date that
     * setDate also turns into the title.
     */
    public static class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon, unselectedIcon;

        public TDateTime date;

        public TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        public TDateTime getDate() {
            return date;
        }

        // Also replaces the title with the date as month/day.
        public void setDate(TDateTime date) {
            this.date = date;
            // date must not be null, or its fields cannot be read. For iMonth 3 and iDay 7 the
            // title becomes 03/07, because %02d pads single digits with a leading zero.
            this.title = String.format(Locale.getDefault(), "%02d/%02d", date.iMonth, date.iDay);
        }

    }
}
