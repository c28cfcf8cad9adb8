// Stand-in for EmojiCompat's font-request config: the metadata loader of a font provider.
package unnamed;

public final class FontProviderConfig {
    public final Object loader;

    public FontProviderConfig(MetadataLoader loader) {
        this.loader = loader;
    }
}
