/*
 * Album screen with two tabs, photos and recordings, kept in step with a ViewPager, plus an edit
 * mode. Switching between edit and normal state swaps the tab bar for the local-media menu and
 * announces the change as an EditStateEvent on EventBus. Share, delete and select-all clicks post
 * events tagged with the current page index. Any page change returns the screen to normal state.
 */
package com.welsaZa.android.view.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.PublicLibs.BaseClass.BaseFragment;
import com.flyco.tablayout.CommonTabLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity.TabEntity;

import java.util.ArrayList;

import helper.PolicyHelper;

import top.kdzn.gosee.android.R;

import album.DeleteEvent;
import album.EditStateEvent;
import album.SelectAllPhotoEvent;
import album.ShareEvent;

public class GoSee09AlbumFragment extends BaseFragment {

    /**
     * Value carried by EditStateEvent; gosee09STATE_NORMAL is the other value.
     */
    public static final int gosee09STATE_EDIT = 0x01;
    public static final int gosee09STATE_NORMAL = 0x00;
    CommonTabLayout gosee09mTabLayout;
    ViewPager gosee09mViewPager;
    View gosee09fl_tab;
    View gosee09ib_edit;
    View gosee09rl_menu_local_media;


    /**
     * Hides the tab bar and shows the edit menu, then posts the edit state so that subscribers can
     * switch modes.
     */
    public void changeEditState() {
        gosee09fl_tab.setVisibility(View.GONE);
        gosee09rl_menu_local_media.setVisibility(View.VISIBLE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EditStateEvent(gosee09STATE_EDIT));
    }

    public void changeNormalState() {
        gosee09fl_tab.setVisibility(View.VISIBLE);
        gosee09rl_menu_local_media.setVisibility(View.GONE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EditStateEvent(gosee09STATE_NORMAL));
    }

    @Override
    public void gosee09AddView() {
        super.gosee09AddView();
        PolicyHelper.setEnabled(requireActivity(), false);
    }

    @Override
    public void gosee09initData() {
        super.gosee09initData();
        // Starts in normal state, which also posts an initial EditStateEvent.
        changeNormalState();
    }

    @Override
    public void gosee09initWidget(View root) {
        super.gosee09initWidget(root);

        View titleLayout = root.findViewById(R.id.id__title_layout);
        // Pad the title bar below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(titleLayout, (v, insets) -> {
            titleLayout.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
            // The insets are passed on to the view's default handling after the padding is set.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        mTabEntities.add(new TabEntity(getString(R.string.photos_), 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.s_record), 0, 0));
        gosee09mTabLayout.setTabData(mTabEntities);

        // The titles are copied from the tab entities, so tab titles and pager titles keep the
        // same order.
        String[] titles = new String[mTabEntities.size()];
        for (int i = 0; i < mTabEntities.size(); i++) {
            titles[i] = mTabEntities.get(i).getTabTitle();
        }
        gosee09mViewPager.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), titles));

        gosee09mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab and the pager each update the other: selecting a tab moves the pager,
                // and selecting a page moves the tab indicator, so taps and swipes stay in step.
                gosee09mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        gosee09mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                gosee09mTabLayout.setCurrentTab(position);
                // Leaving a page always cancels edit mode, so no edit action applies to a page the
                // user has left.
                changeNormalState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        gosee09mTabLayout.setCurrentTab(0);
        // With two pages the limit is 1, which keeps the other page alive so it is not recreated
        // when the user switches tabs.
        gosee09mViewPager.setOffscreenPageLimit(gosee09mViewPager.getAdapter().getCount() - 1);
        gosee09mTabLayout.setIndicatorAnimEnable(true);
        gosee09mTabLayout.setIndicatorBounceEnable(true);
    }

    /**
     * Share, delete and select-all each post the current page index as the event value, so 0
     * refers to photos and 1 to videos; any other index posts nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__ib_edit:
                changeEditState();
                break;
            case R.id.id__edit_cancle:
                changeNormalState();
                break;
            case R.id.id__edit_share:
                switch (gosee09mViewPager.getCurrentItem()) {
                    case 0:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent(0));
                        break;
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent(1));
                        break;
                }
                break;
            case R.id.id__edit_delete:
                switch (gosee09mViewPager.getCurrentItem()) {
                    case 0:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteEvent(0));
                        break;
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteEvent(1));
                        break;
                }
                break;
            case R.id.id__edit_select:
                switch (gosee09mViewPager.getCurrentItem()) {
                    case 0:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectAllPhotoEvent(0));
                        break;
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectAllPhotoEvent(1));
                        break;
                }
                break;
            default:
        }

    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_album;
    }

    /**
     * Fragments come from getItem by position, while titles supply only the page count and the
     * page titles.
     */
    public class TitlePagerAdapter extends FragmentPagerAdapter {
        public CharSequence[] titles;

        public TitlePagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so it stays at 2 to match the two pages of getItem.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment. FragmentPagerAdapter calls getItem only when the
            // fragment for that position is not already held by the fragment manager.
            switch (position) {
                case 0:
                    return new GoSee09PhotoFragment();
                case 1:
                    return new GoSee09VideoFragment();
                default:
                    return null;
            }
        }
    }
}
