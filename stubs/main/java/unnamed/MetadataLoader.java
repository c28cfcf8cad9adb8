// Stand-in for EmojiCompat's metadata-repo loader.
package unnamed;

public interface MetadataLoader {
    void load(LoaderCallbackAdapter callback);
}
