// Stand-in for EmojiCompat's metadata-repo loader callback.
package unnamed;

public interface LoadCallback {
    void onLoaded(Object fontData);

    void onFailed(Throwable throwable);
}
