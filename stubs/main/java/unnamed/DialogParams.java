// Stand-in for AndroidX appcompat's AlertController.AlertParams: what the dialog will show.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Holds only a title, a message, cancelability and two buttons, far fewer than AlertParams.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
