/*
 * Only holds the context passed in. The field is public and callers can replace it.
 */
package util;

import android.content.Context;

/**
 * Holds the context of the screen that shows the user agreement and privacy policy.
 */
public class ProtocolHelper {

    public Context context;

    public ProtocolHelper(Context context) {
        this.context = context;
    }
}
