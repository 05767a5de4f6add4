/*
 * Hosts a WebFragment in a plain FragmentActivity and passes a more_info link to the fragment's
 * web client. It follows the intent that link starts into the statement screen, which must load
 * the same URL into its protocol web view.
 */
package com.welsaZa.android.view.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import top.kdzn.gosee.android.R;

/** The cloud page's link to the service statement opens it in its own web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceStatementPageTest {

    @Test
    public void statementLinkOpensTheStatementPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment page = new WebFragment();
        // commitNow runs the fragment transaction at once, so the fragment is attached before its
        // client is used.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        String link = "http://localhost/h5/cloud/more_info.html?id=1";
        assertTrue(page.client.shouldOverrideUrlLoading(new WebView(host), link));

        // The statement screen is started from the host activity, so the intent is taken from the
        // host's queue.
        Intent opened = shadowOf(host).getNextStartedActivity();
        GoSee09YunServiceStatementActivity statement =
                Robolectric.buildActivity(GoSee09YunServiceStatementActivity.class, opened).setup().get();
        WebView web = statement.findViewById(R.id.id__web_protocol);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
