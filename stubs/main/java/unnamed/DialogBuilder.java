// Stand-in for AndroidX appcompat's AlertDialog.Builder, built on the platform AlertDialog.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Builds a platform AlertDialog, not appcompat's, from only these params.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(params.context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setCancelable(params.cancelable)
            .setPositiveButton(params.positiveText, params.positiveListener)
            .setNegativeButton(params.negativeText, params.negativeListener)
            .create();
    }
}
