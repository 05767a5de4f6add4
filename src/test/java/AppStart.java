/*
 * Walks the app's first start under Robolectric and prints what a user would see: the launch
 * screen's visible texts, then the latest dialog's title, message and three buttons, then the
 * screen that the positive button starts. Nothing is asserted. The run fails only when a step
 * throws, for example when there is no dialog or no activity was started.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsaZa.android.view.GoSee09LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The host's part of starting the app (README "Start"): launch, show, press agree, show. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = Robolectric.buildActivity(GoSee09LaunchActivity.class).setup().get();
        show(screen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n  " + shadowOf(dialog).getMessage());
        for (int b : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            System.out.println("  [" + dialog.getButton(b).getText() + "]");
        }
        System.out.println("Pressing [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work, so whatever the click posted, including starting the
        // next screen, has happened before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started Intent is passed to a fresh controller for the named class, so the next
        // screen receives the same extras the app sent.
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    static void show(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        texts(screen.getWindow().getDecorView());
    }

    static void texts(View v) {
        // Hidden views are skipped together with all their children; INVISIBLE and GONE both count
        // as hidden.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        // Walks the view tree depth first, so texts print in layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
}
