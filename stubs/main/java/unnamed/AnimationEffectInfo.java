// Stand-in for AndroidX fragment's animation info: whether visibility changes, and the view
// animation resource to play.
package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class AnimationEffectInfo extends EffectInfo {
    public final int animationRes;
    public final boolean visibilityUnchanged;

    public AnimationEffectInfo(FragmentOperation operation, int animationRes, boolean visibilityUnchanged) {
        super(operation);
        this.animationRes = animationRes;
        this.visibilityUnchanged = visibilityUnchanged;
    }

    public boolean isVisibilityUnchanged() {
        return visibilityUnchanged;
    }

    // The loaded animation, held in the params' animation slot; null when there is none.
    public RequestParams loadAnimation(Context context) {
        if (animationRes == 0) {
            return null;
        }
        RequestParams params = new RequestParams(null, null);
        params.animation = AnimationUtils.loadAnimation(context, animationRes);
        return params;
    }
}
