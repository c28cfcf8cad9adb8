// Stands for the Play In-App Review flow (request a review flow, then launch it over the activity),
// which cannot be had here: the flow completes at once and shows nothing, as Play does when it
// decides not to show the review sheet.
package unnamed;

import android.app.Activity;

public final class ReviewHelper {
    private ReviewHelper() {
    }

    public static void requestReview(Activity activity) {
    }
}
