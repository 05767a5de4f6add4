/*
 * Checks the screens reached from the "Me" tab: settings switches that must persist, the about and
 * contact screens, and the privacy links on the register screen. openFromMe selects the tab, idles
 * so its fragment has a view, clicks an entry and passes control to next. next takes the intent
 * that click queued, checks its target class and builds the activity from that same intent, so its
 * extras arrive. The tests reuse signIn and home from the main-screen test, so each starts with a
 * fresh signed-in account.
 */
package com.welsaZa.android.view.main;

import static com.welsaZa.android.view.main.GoSee09MainHomeActivityTest.home;
import static com.welsaZa.android.view.main.GoSee09MainHomeActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welsaZa.android.view.ContactUsActivity;
import com.welsaZa.android.view.GoSee09AboutVersionActivity;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09NativeSettingActivity;
import com.welsaZa.android.view.GoSee09PrivacyPolicyActivity;
import com.welsaZa.android.view.user.GoSee09UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 12: app settings, about, contact us and the privacy documents, from the "Me" tab. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09NativeSettingActivityTest {

    /** Taps an entry of the "Me" tab and opens the screen it starts. */
    static <T extends Activity> T openFromMe(GoSee09MainHomeActivity home, int entry, Class<T> screen) {
        home.tabLayout.getFragmentTabHost().setCurrentTabByTag("Me");
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the Me fragment has no view yet, which is why the looper is idled
        // before this lookup.
        home.getSupportFragmentManager().findFragmentByTag("Me").requireView().findViewById(entry).performClick();
        return next(home, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the oldest queued start; if nothing was started it yields
        // null, and the next line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent, rather than a new one, keeps its extras, such as
        // which document the policy screen loads.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSwitchesSurviveARestart() {
        signIn("settings@test");
        // The in-memory settings start at a known state: four switches off and alarm sound on, and
        // each click below flips exactly one of them.
        AppSettings.playFluent = AppSettings.noDisturb = AppSettings.audioNoiseReduce = AppSettings.playScale = false;
        AppSettings.alarmSound = true;
        GoSee09NativeSettingActivity settings = openFromMe(home(), R.id.id__tv_settings, GoSee09NativeSettingActivity.class);
        int[] switches = {R.id.id__switch_play_fluent, R.id.id__switch_no_disturb, R.id.id__switch_alarm_sound,
                R.id.id__switch_audio_noise_reduce, R.id.switch_play_scale};
        for (int id : switches) {
            settings.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the click debounce
        }
        // the process starts again: the settings come back from storage
        AppSettings.playFluent = AppSettings.noDisturb = AppSettings.audioNoiseReduce = AppSettings.playScale = false;
        AppSettings.alarmSound = true;
        RuntimeEnvironment.getApplication().onCreate();
        // A fresh settings activity is built directly, not through the Me tab, so it reads the
        // reloaded values.
        settings = Robolectric.buildActivity(GoSee09NativeSettingActivity.class).setup().get();
        StringBuilder states = new StringBuilder();
        for (int id : switches) {
            states.append(((SwitchCompat) settings.findViewById(id)).isChecked() ? "on " : "off ");
        }
        // The order follows the switches array: fluent, no disturb, alarm sound, noise reduce,
        // scale. The four that started off are now on, and alarm sound, which started on, is now
        // off.
        assertEquals("on on off on on ", states.toString());
    }

    @Test
    public void aboutAndContactShowTheirContent() {
        signIn("about@test");
        GoSee09MainHomeActivity home = home();
        GoSee09AboutVersionActivity about = openFromMe(home, R.id.id__tv_about, GoSee09AboutVersionActivity.class);
        assertEquals("About  GoSee", text(about, R.id.id__title));
        // Only the ending is checked, so any prefix the version line adds does not matter.
        assertTrue(text(about, R.id.id__version).endsWith("1.0"));
        assertEquals("Ser:localhost,80", text(about, R.id.id__server));
        about.findViewById(R.id.id__tv_showpro).performClick();
        GoSee09PrivacyPolicyActivity policy = next(about, GoSee09PrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.protocol_privacy), text(policy, R.id.id__title));
        // Only the end of the loaded URL is compared, so the check holds whatever base location
        // the policy screen loads from.
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().endsWith("/privacy.html"));

        // The same home is reused. Because next already took the about and policy intents from
        // their queues, the next start queued on home is the contact screen.
        ContactUsActivity contact = openFromMe(home, R.id.id__tv_contact_us, ContactUsActivity.class);
        assertEquals(contact.getString(R.string.contact_us_text), text(contact, R.id.tv_content));
    }

    /** PrivacyLayout (the register screen's agree line): each link opens its own document. */
    @Test
    public void privacyLinksOpenEachDocument() {
        // The register screen needs no sign-in, so this test builds it directly without calling
        // signIn.
        GoSee09UserRegisterActivity register = Robolectric.buildActivity(GoSee09UserRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Hyperlink 2 opens the user agreement and hyperlink 1 the privacy policy. Both open the
        // same screen class, told apart by title and loaded page.
        register.findViewById(R.id.id__txtHyperlink2).performClick();
        GoSee09PrivacyPolicyActivity agreement = next(register, GoSee09PrivacyPolicyActivity.class);
        assertEquals(agreement.getString(R.string.protocol_user), text(agreement, R.id.id__title));
        assertTrue(shadowOf(agreement.webView).getLastLoadedUrl().endsWith("/user.html"));
        register.findViewById(R.id.id__txtHyperlink1).performClick();
        GoSee09PrivacyPolicyActivity privacy = next(register, GoSee09PrivacyPolicyActivity.class);
        assertEquals(privacy.getString(R.string.protocol_privacy), text(privacy, R.id.id__title));
    }
}
