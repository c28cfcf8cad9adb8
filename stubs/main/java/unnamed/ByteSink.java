// Stand-in for the byte sink an HTTP body writes to; writes the first length bytes of data.
package unnamed;

import java.io.ByteArrayOutputStream;

public class ByteSink extends ByteArrayOutputStream {
    public void write(byte[] data, int length) {
        write(data, 0, length);
    }
}
