/*
 * Builds, shows and returns a non-cancelable AlertDialog whose three buttons call the listener, so
 * the listener must not be null.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy terms shown on first start: agree, disagree, or read the policy (the dialog then
 * stays open).
 */
public class PrivacyDialog {

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();

        void onViewPolicy();
    }

    public static AlertDialog show(Activity activity, CharSequence text, PrivacyDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("Agree", (d, w) -> listener.onAgree())
                .setNegativeButton("Disagree", (d, w) -> listener.onDisagree())
                .setNeutralButton("Read the policy", null)
                .create();
        // getButton returns the button only once the dialog is shown, hence the show listener. The
        // click handler set here replaces the default one, which would dismiss the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener(v -> listener.onViewPolicy()));
        dialog.show();
        return dialog;
    }
}
