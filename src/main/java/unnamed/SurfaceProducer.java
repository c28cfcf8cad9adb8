/*
 * A Surface with an id and a size that can be resized and released; scheduleFrame does nothing by
 * default.
 */
package unnamed;

import android.view.Surface;

public interface SurfaceProducer {
    void resize(int width, int height);

    int getHeight();

    long getId();

    Surface getSurface();

    int getWidth();

    void release();

    default void scheduleFrame() {}
}
