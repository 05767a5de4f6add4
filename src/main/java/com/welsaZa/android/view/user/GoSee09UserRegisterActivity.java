/*
 * Reuses the forgotten-password host screen and only swaps its pager contents for the two
 * registration pages. initView lets the parent build the pager and tabs first, then replaces the
 * adapter while keeping the parent's titles.
 */
package com.welsaZa.android.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Registration host: the forgotten-password screen's two pages and tabs, with the register pages
 * (0 by phone, 1 by account).
 */
public class GoSee09UserRegisterActivity extends GoSee09ForgetPwdActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoSee09UserRegisterActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This must follow super.initView, because the parent's pagerAdapter supplies the titles.
        // The new adapter then replaces it on the same viewPager.
        pagerAdapter = new RegisterPagerAdapter(getSupportFragmentManager(), pagerAdapter.titles);
        viewPager.setAdapter(pagerAdapter);
    }

    public class RegisterPagerAdapter extends ForgetPwdPagerAdapter {

        public RegisterPagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm, titles);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the account page, so only positions 0 and 1 are
            // expected.
            return position == 0 ? new GoSee09RegisterByPhoneFragment() : new GoSee09RegisterByAccountFragment();
        }
    }
}
