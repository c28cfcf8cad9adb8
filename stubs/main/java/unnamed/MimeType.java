// Stand-in for an HTTP media type.
package unnamed;

public final class MimeType {
}
