/*
 * Hosts password recovery as a two-page pager: page 0 is the phone form and page 1 is the account
 * form. At most one of the two tab labels is visible at a time, and it is the one that leads to
 * the other page. Both the click handler and onPageSelected keep that pairing. When ConfigChecker
 * reports the app as not configured, the activity jumps to the account page and hides both labels.
 */
package com.welsaZa.android.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.PublicLibs.Realview.GoSee09CustomViewPager;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import helper.ConfigChecker;
import helper.PolicyHelper;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdActivity extends GoSee09WithBackActivity {
    public GoSee09CustomViewPager viewPager;
    public TextView phoneTab;
    public TextView emailTab;

    public ForgetPwdPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GoSee09ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.gosee09_activity_forget_pwd;
    }

    @Override public void initData() {
        super.initData();
        // With both labels hidden, no click path leads back to the phone page.
        if (!ConfigChecker.isConfigured(getActivityContext())) {
            viewPager.setCurrentItem(1);
            emailTab.setVisibility(View.GONE);
            phoneTab.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the email label shows the phone label and moves to page 1. Tapping the phone label
     * does the reverse and moves to page 0. Both moves use a smooth scroll.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__tv_email:
                emailTab.setVisibility(View.GONE);
                phoneTab.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.id__tv_phone:
                emailTab.setVisibility(View.VISIBLE);
                phoneTab.setVisibility(View.GONE);
                viewPager.setCurrentItem(0, true);
                break;
        }
    }

    /**
     * Overrides the base push setup: PolicyHelper is initialised and enabled with this activity's
     * context.
     */
    @Override public void setupPush() {
        PolicyHelper.init(getActivityContext());
        PolicyHelper.setEnabled(getActivityContext(), true);
    }

    @Override public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The two titles fix the page count at 2 through getCount and supply each page's title.
        CharSequence tabTitles[] = {"Phone", "Account"};
        pagerAdapter = new ForgetPwdPagerAdapter(getSupportFragmentManager(), tabTitles);
        // setCanScroll(false) is applied to the custom pager before the adapter is set; the page
        // changes shown here come from setCurrentItem.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int position) {

            }

            // Repeats the label swap from onViewClicked so the labels match the page however it
            // was selected; positions past 1 cannot occur with two pages.
            @Override public void onPageSelected(int position) {
                if (position == 0) {
                    emailTab.setVisibility(View.VISIBLE);
                    phoneTab.setVisibility(View.GONE);
                } else if (position == 1) {
                    emailTab.setVisibility(View.GONE);
                    phoneTab.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds pages by position. FragmentPagerAdapter keeps the fragments it creates in the
     * manager, so getItem runs only for a position not yet created.
     */
    public class ForgetPwdPagerAdapter extends FragmentPagerAdapter {
        public CharSequence titles[];

        public ForgetPwdPagerAdapter(FragmentManager fm, CharSequence titles[]) {
            super(fm);
            this.titles = titles;
        }

        @Override public int getCount() {
            return titles.length;
        }

        /**
         * Positions other than 0 and 1 would return null, which the count of 2 rules out.
         */
        @Override public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new GoSee09ForgetPwdByPhoneFragment();
                    break;
                case 1:
                    fragment = new GoSee09ForgetPwdByAccountFragment();
                    break;
            }
            return fragment;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
