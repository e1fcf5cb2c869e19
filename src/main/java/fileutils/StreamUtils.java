/*
 * Copies an input stream to an output stream in 8 KiB chunks and returns the byte count, leaving
 * both streams open for the caller to close.
 */
package fileutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies streams. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies everything from in to out (neither is closed); returns the number of bytes. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        // Flushing pushes any buffered output through before the count is returned, since the
        // caller still owns out and may keep using it.
        out.flush();
        return total;
    }
}
