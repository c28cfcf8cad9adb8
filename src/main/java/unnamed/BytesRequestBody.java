/*
 * Serves a caller-supplied byte array as an HTTP body with no content type; the stored length is
 * both the reported content length and the count passed to the sink.
 */
package unnamed;

public final class BytesRequestBody extends HttpBody {
    public final int length;
    public final byte[] data;

    public BytesRequestBody(byte[] data, int length) {
        this.length = length;
        this.data = data;
    }

    @Override
    public final long contentLength() {
        return length;
    }

    @Override
    public final MimeType contentType() {
        return null;
    }

    @Override
    public final void writeTo(ByteSink sink) {
        sink.write(data, length);
    }
}
