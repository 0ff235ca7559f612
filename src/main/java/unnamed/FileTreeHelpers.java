/*
 * Static wrappers over java.nio.file.Files for walking a tree and writing bytes, plus a factory
 * for the exception reported when a delete leaves files behind.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Set;

public abstract class FileTreeHelpers {

    // Files.walkFileTree(path, options, maxDepth, visitor)
    public static void walkTree(Path path, Set options, int maxDepth, FileVisitor visitor) throws IOException {
        // IOExceptions from the walk or from the visitor propagate unchanged to the caller.
        Files.walkFileTree(path, options, maxDepth, visitor);
    }

    // Files.write(file, data, options)
    public static void writeBytes(Path path, byte[] data, OpenOption[] options) throws IOException {
        Files.write(path, data, options);
    }

    /**
     * The message points readers to suppressed exceptions, so per-file failures should be attached
     * with addSuppressed before this exception is thrown.
     */
    public static FileSystemException newDeleteFailure() {
        return new FileSystemException(
            "Failed to delete one or more files. See suppressed exceptions for details."
        );
    }
}
