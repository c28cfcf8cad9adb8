/*
 * "Update" button of the launch update dialog: opens the plan's url. A missing browser is
 * ignored; the force flag is not used here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalritra.app.launch.LaunchActivity;
import com.dalritra.app.net.UpdatePlan;

public final class UpdateNowListener implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;
    private final UpdatePlan update;

    public UpdateNowListener(LaunchActivity activity, UpdatePlan update, boolean force) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
        } catch (RuntimeException e) {
            // no app can open the url
        }
    }
}
