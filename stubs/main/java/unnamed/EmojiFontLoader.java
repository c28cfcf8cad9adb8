// Stand-in for EmojiCompat's default loader: the context it looks up font providers in.
package unnamed;

import android.content.Context;

public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context;
    }
}
