// Stand-in for an HTTP request body: its length, media type and the bytes it writes to a sink.
package unnamed;

public abstract class HttpBody {
    public abstract long contentLength();

    public abstract MimeType contentType();

    public abstract void writeTo(ByteSink sink);
}
