package unnamed;

import android.os.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    /**
     * Copies the whole input to the output (API 29); returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        return FileUtils.copy(in, out);
    }
}
