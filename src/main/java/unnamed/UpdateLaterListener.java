/*
 * "Later" / "Quit" button of the launch update dialog: with a forced update it closes the app,
 * otherwise the launch goes on to the Flutter activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalritra.app.launch.LaunchActivity;

public final class UpdateLaterListener implements DialogInterface.OnClickListener {
    private final boolean force;
    private final LaunchActivity activity;

    public UpdateLaterListener(boolean force, LaunchActivity activity) {
        this.force = force;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (force) {
            activity.finishAffinity();
        } else {
            activity.openFlutterActivity();
        }
    }
}
