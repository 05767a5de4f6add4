/*
 * Builder fills the public fields of a new OptionPicker. onCreateDialog reads items, title and
 * selectedItem when the dialog is made, so they must be set before show, and it routes a pick or
 * the cancel button to the listener.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

/**
 * Lets the user pick one entry of a list; the current entry is checked.
 */
public class OptionPicker extends DialogFragment {

    public String title;
    /**
     * Starts empty, so a picker built without setItems shows an empty list rather than failing.
     */
    public String[] items = new String[0];
    /**
     * Matched against items by equals.
     */
    public String selectedItem;
    public OptionListener listener;

    public interface OptionListener {
        void onCancel();

        void onSelected(int position, String item);
    }

    public static class Builder {
        public final OptionPicker picker = new OptionPicker();

        public Builder setCancelable(boolean cancelable) {
            picker.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            picker.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            picker.items = items;
            return this;
        }

        public OptionPicker build() {
            return picker;
        }
    }

    public void setOnOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setOnOptionListener, and the later call wins.
     */
    public void setOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(String item) {
        selectedItem = item;
    }

    /** Shown from a tapped view: the view only starts it, the tag is the class name. */
    public void show(FragmentManager manager, View anchor) {
        show(manager, OptionPicker.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title)
                .setSingleChoiceItems(items, Arrays.asList(items).indexOf(selectedItem), (d, which) -> {
                    // The dialog closes before the listener gets the tapped index and its text.
                    dismiss();
                    if (listener != null) listener.onSelected(which, items[which]);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    // Only the cancel button reaches onCancel; back or an outside touch closes the
                    // dialog without telling the listener.
                    if (listener != null) listener.onCancel();
                })
                .create();
    }
}
