// Stand-in for EmojiCompat's font-request loader: on its executor it reads the font from the
// provider's authority and hands the bytes (or the failure) to the callback.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.Executor;

public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public Executor executor;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void load(LoaderCallbackAdapter callback) {
        Executor runner;
        synchronized (lock) {
            runner = executor;
        }
        runner.execute(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse("content://" + authority))) {
                callback.onLoaded(in.readAllBytes());
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
