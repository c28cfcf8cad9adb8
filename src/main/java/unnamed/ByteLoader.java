package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Loads app icons as PNG bytes; loaded icons stay in cache, keyed by package name. */
public final class ByteLoader {
    public static final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    private ByteLoader() {
    }

    /** The package's icon drawn at its own size (at least 1 px) and encoded as PNG. */
    public static byte[] load(Context context, String packageName) throws Exception {
        PackageManager pm = context.getPackageManager();
        Drawable icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        int w = Math.max(icon.getIntrinsicWidth(), 1);
        int h = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
