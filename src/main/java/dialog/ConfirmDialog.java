/*
 * Builder sets the public fields on a new ConfirmDialog and returns it from build. onCreateDialog
 * reads those fields when the dialog is made, so they must be set before show, and it routes the
 * dialog's buttons to the listener.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

/**
 * A yes/no dialog: a title, a message, a confirm button and (unless hidden) a cancel button.
 */
public class ConfirmDialog extends DialogFragment {

    public String title;
    public String message;
    public boolean showCancel = true;
    public boolean canceledOnTouchOutside = true;
    public ConfirmDialogListener listener;

    /**
     * onCancel and onCleanCache are the same step (the cancel button) under the names the
     * screens use.
     */
    public interface ConfirmDialogListener {
        void onConfirm();

        default void onCancel() {
        }

        default void onCleanCache() {
        }
    }

    public static class Builder {
        public final ConfirmDialog dialog = new ConfirmDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setCancelable(boolean cancelable) {
            // DialogFragment's own flag: when false, neither back nor an outside touch closes the
            // dialog.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            dialog.showCancel = showCancel;
            return this;
        }

        public ConfirmDialog build() {
            return dialog;
        }
    }

    /**
     * setListener and setConfirmListener set the same field, and the later call wins.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // With no listener the buttons still close the dialog and do nothing else.
                    if (listener != null) listener.onConfirm();
                });
        // A null or empty title is left off.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, (d, w) -> {
                if (listener != null) {
                    // Both run, in this order, on the cancel button only; closing by back or an
                    // outside touch calls neither.
                    listener.onCancel();
                    listener.onCleanCache();
                }
            });
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
